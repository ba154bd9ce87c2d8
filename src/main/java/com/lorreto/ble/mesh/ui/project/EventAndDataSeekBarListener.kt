/*
 * A SeekBar listener whose three callbacks are all empty, so it reacts to no progress or touch
 * events.
 */
package com.lorreto.ble.mesh.ui.project

import android.widget.SeekBar

class EventAndDataSeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
