/*
 * Hides the device panel with its layout animation and passes ShowDevicePanelIconCallback, which
 * makes the reopen icon visible.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.view.View
import kotlin.jvm.internal.Ref

class HideDevicePanelClickListener(private val lastClick: Ref.LongRef, private val time: Int, private val activity: PadDiagramActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsed = System.currentTimeMillis() - lastClick.element
        lastClick.element = System.currentTimeMillis()
        // The debounce window comes from the time parameter rather than a fixed 1000 ms, so
        // callers choose it.
        if (elapsed < time) {
            return
        }
        activity.vBind.clDevicePanel.onLayoutAnimShowOrHide(
            false, activity.vBind.root,
            null, ShowDevicePanelIconCallback(activity)
        )
    }

}
