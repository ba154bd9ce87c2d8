/*
 * Shows the device panel with its layout animation and hands over HideDevicePanelIconCallback to
 * hide the reopen icon. It mirrors HideDevicePanelClickListener.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.view.View
import kotlin.jvm.internal.Ref

class ShowDevicePanelClickListener(private val lastClick: Ref.LongRef, private val time: Int, private val activity: PadDiagramActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsed = System.currentTimeMillis() - lastClick.element
        lastClick.element = System.currentTimeMillis()
        // Taps closer together than the supplied time window, in milliseconds, are dropped.
        if (elapsed < time) {
            return
        }
        activity.vBind.clDevicePanel.onLayoutAnimShowOrHide(
            true, activity.vBind.root,
            HideDevicePanelIconCallback(activity)
        )
    }

}
