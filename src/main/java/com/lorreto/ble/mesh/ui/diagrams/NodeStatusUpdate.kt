/*
 * Copies each device bean's node state into its local state and refreshes the device list adapter.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.annotation.SuppressLint
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramSceneDeviceBean

@SuppressLint("NotifyDataSetChanged")
fun DiagramSceneActivity.updateNodeStatus(meshAddressList: List<Int>) {
    val macAddressList = mutableListOf<String>()
    val stateList = mutableListOf<Boolean>()
    // With exactly one address, only the first bean whose meshAddress matches is updated and
    // redrawn. This branch does not call the canvas controller.
    if (meshAddressList.size == 1) {
        for ((index, bean) in mLightDevicesAdapter.data.withIndex()) {
            if (bean is DiagramSceneDeviceBean && bean.fdsNodeInfo?.meshAddress == meshAddressList[0]) {
                bean.localFdsNodeState = bean.fdsNodeInfo!!.fdsNodeState
                macAddressList.add(bean.fdsNodeInfo!!.macAddress)
                stateList.add(bean.localFdsNodeState == -1)
                mLightDevicesAdapter.notifyItemChanged(index)
                break
            }
        }
    } else {
        // Any other list size, including an empty list, updates every device bean whatever
        // addresses were passed. Each bean's state also goes to the canvas controller by MAC
        // address, and the whole list is redrawn once at the end.
        mLightDevicesAdapter.data.forEach {
            if (it is DiagramSceneDeviceBean) {
                it.localFdsNodeState = it.fdsNodeInfo!!.fdsNodeState
                macAddressList.add(it.fdsNodeInfo!!.macAddress)
                stateList.add(it.localFdsNodeState == -1)
                vBind.canvasView.canvasController
                    .updateRealDeviceState(it.fdsNodeInfo!!.macAddress, it.localFdsNodeState == -1)
            }
        }
        mLightDevicesAdapter.notifyDataSetChanged()

    }
}
