/*
 * Callback that starts finding one added light. It records the light's mac, then notifies the
 * canvas, the mesh manager by mesh address and the add-device manager in turn. fdsNodeInfo and
 * deviceAddManager must be non-null.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddedNodeInfo

private class PadDiagramActivityStartFindLight(
    private val activity: PadDiagramActivity,
    private val item: PadAddedNodeInfo
) : () -> Unit {
    override fun invoke() {
        //记录正在找灯的灯具 mac 地址
        activity.isFindLightInCanvasDeviceLastMacAddress = item.fdsNodeInfo!!.macAddress
        activity.vBind.canvasView.canvasController.startFindLightCurrent(item.fdsNodeInfo!!.macAddress)
        activity.deviceMeshManager.findLight(item.fdsNodeInfo!!.meshAddress)
        activity.deviceAddManager!!.startCurrentFindLightStateAndStopOther(item.fdsNodeInfo!!.macAddress)
    }
}
