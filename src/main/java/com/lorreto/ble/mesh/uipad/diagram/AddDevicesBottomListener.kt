/*
 * Handles a tap on the add-devices bottom control. After a one-second debounce, it turns off
 * associating mode on the canvas. It then slides the add-device panel down toward the add-device
 * icon, and the end callback restores the main device area.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.view.View
import com.lorreto.ble.mesh.util2.AnimUtil
import kotlin.jvm.internal.Ref

class AddDevicesBottomListener(private val lastClick: Ref.LongRef, private val activity: PadDiagramActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsed = System.currentTimeMillis() - lastClick.element
        lastClick.element = System.currentTimeMillis()
        // A tap that comes within 1000 ms of the previous one is dropped. The stored time is
        // refreshed before this check, so a steady run of quick taps stays ignored.
        if (elapsed < 1000) {
            return
        }
        activity.vBind.clDevicePanel.switchTakeoutLastTempChange()
        // This undoes the associating state that ShowAddDeviceCallback switches on.
        activity.vBind.canvasView.canvasController.setAssociatingRealLightState(false)
        AnimUtil.onAllScreen2bottom(
            activity.vBind.includeAddDevice.clAddDevices, 0F, activity.vBind.ivAddDeviceIcon.top,
            AddDevicesSlideDownStartCallback(activity), AddDevicesSlideDownEndCallback(activity)
        )
    }

}
