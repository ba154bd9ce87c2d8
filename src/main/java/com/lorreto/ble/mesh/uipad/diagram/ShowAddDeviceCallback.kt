/*
 * First step of the add-device flow: it switches the canvas into associating mode and shows the
 * add-device panel. AddDevicesBottomListener later switches associating mode off.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ktx.visible

internal class ShowAddDeviceCallback(private val activity: PadDiagramActivity)  : Function0<Unit> {

    override fun invoke() {
        activity.vBind.canvasView.canvasController.setAssociatingRealLightState(true)
        activity.vBind.includeAddDevice.clAddDevices.visible()
        // 清空设备MAC地址
        activity.isFindLightInCanvasDeviceLastMacAddress = ""
    }

}
