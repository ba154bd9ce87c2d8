/*
 * Copies each node's reported state into its local state, passes mac-to-flag pairs to the canvas
 * controller and refreshes the list. One address updates only the matching row. Any other count,
 * empty included, rereads every node and refreshes all rows. Afterwards the visible add-device
 * panel is told, and the finish hook may run.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.sdk.api.FDSMeshApi

fun PadDiagramActivity.applyNodeStatusChange(meshAddressList: List<Int>) {
    //更新本地的真实刷新状态记录数据模型
    val needUpdateRealDeviceOnOffStateOrOffLineStatePairList = mutableListOf<Pair<String, Boolean>>()
    // With exactly one address, only the first node whose meshAddress equals meshAddressList[0] is
    // touched.
    when {
        meshAddressList.size == 1 -> {
            mLightDevicesAdapter?.run {
                allNodesContainInVisible
                    .filter { it.item is PadNodeInfo }.map {
                        var currentLocation = getNodeCurrentPosition(it)
                        // A negative position is clamped to 0 so notifyItemChanged never gets a
                        // negative index.
                        if (currentLocation < 0) currentLocation = 0
                        it to currentLocation
                    }
                    .firstOrNull { (it.first.item as PadNodeInfo).fdsNodeInfo?.meshAddress == meshAddressList[0] }
                    ?.run {
                        val nodeInfo = first.item as PadNodeInfo
                        // A match above implies fdsNodeInfo is non-null, since a null one compares
                        // unequal to the address.
                        nodeInfo.localFdsNodeState = nodeInfo.fdsNodeInfo!!.fdsNodeState//更新本地状态数据模型
                        // The flag is true only when the local state is -1, the same rule the
                        // multi-node branch uses.
                        needUpdateRealDeviceOnOffStateOrOffLineStatePairList.add(
                            nodeInfo.fdsNodeInfo!!.macAddress to (nodeInfo.localFdsNodeState == -1)
                        )
                        //更新画布中灯具的真实刷新状态
                        vBind.canvasView.canvasController.bathUpdateRealDeviceStateAndDeviceOffLineState(
                            needUpdateRealDeviceOnOffStateOrOffLineStatePairList
                        )
                        notifyItemChanged(second)
                    }
            }
        }

        else -> {
            mLightDevicesAdapter?.run {
                allNodesContainInVisible
                    ?.filter { it.item is PadNodeInfo }?.map { it.item as PadNodeInfo }
                    ?.forEach {
                        // Every node is re-read; a node whose fdsNodeInfo is null is skipped.
                        val fdsNodeInfo = it.fdsNodeInfo ?: return@forEach
                        it.localFdsNodeState = fdsNodeInfo.fdsNodeState//更新本地节点的状态数据模型
                        needUpdateRealDeviceOnOffStateOrOffLineStatePairList.add(
                            fdsNodeInfo.macAddress to (it.localFdsNodeState == -1)
                        )
                    }
            }

            //更新画布中灯具的真实刷新状态
            vBind.canvasView.canvasController.bathUpdateRealDeviceStateAndDeviceOffLineState(
                needUpdateRealDeviceOnOffStateOrOffLineStatePairList
            )
            mLightDevicesAdapter?.notifyDataSetChanged()
        }
    }

    //添加设备面板可见时同步节点状态
    val clAddDevices = vBind.includeAddDevice.clAddDevices
    // The add-device panel hears of the changes only while it is shown, and its callback is empty.
    if (clAddDevices.isVisible()) {
        deviceAddManager?.reportNodeChangeState(meshAddressList) { }
    }

    //更新完状态记录理应进行一个判断
    if (reportMeshDevice2HereCount >= FDSMeshApi.getInstance().fdsNodes.size) {
        onConnectReportMeshDevice2HereFinish()
    }
}
