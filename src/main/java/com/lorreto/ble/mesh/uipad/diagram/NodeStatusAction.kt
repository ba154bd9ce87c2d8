/*
 * Forwards the reported status pairs of devices already on the topology page to the canvas
 * controller in one batch update.
 */
package com.lorreto.ble.mesh.uipad.diagram

class NodeStatusAction(private val activity: PadDiagramActivity) : (MutableList<Pair<String, Boolean>>) -> Unit {
    override fun invoke(reportInAddedPageDeviceList: MutableList<Pair<String, Boolean>>) {
        //更新已添加到拓扑页的设备列表状态(画布)
        activity.getVBind().canvasView.canvasController.bathUpdateRealDeviceStateAndDeviceOffLineState(
            reportInAddedPageDeviceList
        )
    }

}
