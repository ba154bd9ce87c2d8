/*
 * Seek bar listener whose three callbacks are all empty, so it reacts to no progress or touch.
 */
package com.lorreto.ble.mesh.ui.light

import android.widget.SeekBar

class ProjectSeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
