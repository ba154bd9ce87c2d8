/*
 * Opens the add-device panel. It switches the device panel state, then animates the panel from the
 * bottom to full screen, starting at the add icon's top.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.util2.AnimUtil

class ShowAddDevicePanelAction(private val activity: PadDiagramActivity) : () -> Unit {
    override fun invoke() {
        activity.getVBind().clDevicePanel.switchTempChangeMax()
        AnimUtil.onBottom2AllScreen(
            activity.getVBind().includeAddDevice.clAddDevices,
            activity.getVBind().ivAddDeviceIcon.top,
            endAction2 = AddDevicePanelEnterEndAction(activity),
            exitEndAction2 = AddDevicePanelExitEndAction(activity)
        )
    }

}
