/*
 * Handles the confirm tap on the add-device panel. After a one-second debounce, it collects every
 * selected PadAddNodeInfo from the adapter, including nodes that are not visible. If nothing is
 * selected, it animates the panel away. Otherwise it passes the selected nodes' AdvertisingDevice
 * objects to the manager's add2NetMesh. The shared LongRef holds the time of the last tap.
 */
package com.lorreto.ble.mesh.uipad.diagram.deviceadd

import android.view.View

import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo
import com.lorreto.ble.mesh.util2.AnimUtil
import com.telink.ble.mesh.entity.AdvertisingDevice

import kotlin.jvm.internal.Ref

class ConfirmAddClickListener(
    private val lastClick: Ref.LongRef,
    private val manager: PadAddDeviceManager
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        val duration = current - lastClick.element
        lastClick.element = System.currentTimeMillis()
        // lastClick is updated before this check, so ignored taps also restart the window. With
        // taps at 0, 800 and 1600 ms, only the first passes, because each later gap, measured from
        // the previous tap, is 800 ms.
        if (duration < 1000) {
            return
        }
        val manager = manager
        val selectNodes: MutableList<Pair<PadBaseInfo, Int>> = ArrayList()
        manager.addDeviceAdapter?.getAllNodesContainInVisible()?.forEach { node ->
            if (node.item is PadAddNodeInfo) {
                val info = node.item as PadAddNodeInfo
                if (info.isSelect) {
                    val nodeCurrentPosition = manager.addDeviceAdapter!!.getNodeCurrentPosition(
                        node
                    )
                    // A negative position from getNodeCurrentPosition is stored as 0.
                    selectNodes.add(
                        Pair(
                            info, if (nodeCurrentPosition >= 0) {
                                nodeCurrentPosition
                            } else {
                                0
                            }
                        )
                    )
                }
            }
        }
        // When nothing is selected, the panel animates toward the top of sbConfirm. One callback
        // runs onFinishCallback, and the other hides clAddDevices and destroys the manager.
        if (selectNodes.size == 0) {
            val contentView = manager.binding.clAddDevices
            AnimUtil.onAllScreen2bottom(
                contentView,
                0f,
                manager.binding.sbConfirm.top,
                {
                    manager.onFinishCallback()
                },
                {
                    contentView.gone()
                    manager.destroy()
                }
            )
        } else {
            val advertisingDeviceList: MutableList<AdvertisingDevice> =
                ArrayList()
            selectNodes.forEach {
                val device = (it.first as PadAddNodeInfo).advertisingDevice
                device?.let {
                    advertisingDeviceList.add(it)
                }
            }
            // Selected nodes without an advertisingDevice are skipped. If none remain, only a log
            // line is written and nothing is added.
            if (advertisingDeviceList.isEmpty()) {
                logD(manager.TAG, "无有效能入网设备给予")
            } else {
                manager.add2NetMesh(advertisingDeviceList)
            }
        }
    }
}
