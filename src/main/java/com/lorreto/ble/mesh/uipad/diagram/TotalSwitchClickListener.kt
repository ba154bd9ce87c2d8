/*
 * Debounced click handler for the total switch: it flips the switch's selected state and reports
 * the new state to the activity.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.view.View
import kotlin.jvm.internal.Ref

class TotalSwitchClickListener(private val lastClick: Ref.LongRef, private val time: Int, private val activity: PadDiagramActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsed = System.currentTimeMillis() - lastClick.element
        lastClick.element = System.currentTimeMillis()
        // The window comes from the time parameter, and the stored time is refreshed even when a
        // tap is dropped.
        if (elapsed < time) {
            return
        }
        // The view's selected flag holds the switch state. It is flipped before
        // onTotalSwitchChange reads it, so the activity receives the new value.
        activity.vBind.blTotalSwitch.isSelected = !activity.vBind.blTotalSwitch.isSelected
        activity.onTotalSwitchChange(activity.vBind.blTotalSwitch.isSelected)
    }

}
