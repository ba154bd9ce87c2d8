package com.lorreto.ble.mesh.uipad.diagram

import android.text.TextUtils
import android.view.DragEvent
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.diagrams.LanguageBean
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.dialog.ConnectDeviceDialog
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.canvas.config.DeviceState
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.DragItemInfo
import com.lorreto.ble.mesh.uipad.diagram.device.PadDevicesAdapter
import com.lorreto.ble.mesh.uipad.diagram.deviceadd.PadAddDeviceManager
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import kotlinx.coroutines.Job

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(), NodeStatusChangeListener,
    MeshLoginListener {

    val TAG = javaClass.simpleName

    private var reportMeshDevice2HereCount = 0
    private var timeoutLoading: Int = 5
    private var batteryPowerJob: Job? = null
    private var connectDialog: ConnectDeviceDialog? = null

    //是否选中了演示模式
    private var isClickDemo = false

    //场景里灯光列表的适配器
    private var mLightDevicesAdapter: PadDevicesAdapter? = null

    private var deviceAddManager: PadAddDeviceManager? = null

    private fun getDeviceState(macAddress: String?): DeviceState {
        // A null MAC address counts as already in the list, so callers treat it like a known
        // device.
        macAddress ?: return DeviceState.InList

        return if (isClickDemo) {
            //当前点击了 demo，则查找 demo 虚拟设备管理里是否包含该设备
            val result = demoDeviceManager.findNodeItemAndIndexByMacAddress(macAddress)
            // In demo mode only the demo device manager is consulted; the added-device manager and
            // light list are ignored.
            if (result != null) DeviceState.InList else DeviceState.NotInList
        } else {
            //当前没有选中演示模式，则查找设备添加管理器和灯光列表
            val result = deviceAddManager?.findAddedNodeInfoByMacAddress(macAddress)
            // Outside demo mode, a match in either the added-device manager or the light list
            // counts as in the list.
            if (result != null) {
                DeviceState.InList
            } else if (mLightDevicesAdapter?.findNodeItemByMacAddress(macAddress) != null) {
                DeviceState.InList
            } else {
                DeviceState.NotInList
            }
        }
    }

    /**
     * 灯组件拖拽到画布中
     */
    private fun putAnLightOnTheCanvas(dragInfo: DragItemInfo, event: DragEvent) {
        val finalMacAddress = if (isClickDemo) {
            //获取到唯一的项目Mac
            dragInfo.padDemoNodeInfo!!.nodeBean!!.macAddress
        } else {
            //获取到唯一的项目Mac
            dragInfo.fdsNodeInfo!!.macAddress
        }

        // Demo devices are always placed as not connected; real devices count as connected only
        // when fdsNodeState equals -1.
        val isConnect = if (isClickDemo) false else dragInfo.fdsNodeInfo!!.fdsNodeState == -1
        val lightColor = if (isClickDemo) {
            getDeviceLightColorByNodeBean(dragInfo.padDemoNodeInfo!!.nodeBean)
        } else {
            getDeviceLightColor(dragInfo.fdsNodeInfo!!)
        }

        val mName = if (isClickDemo) {
            "${dragInfo.padDemoNodeInfo!!.nodeBean!!.run {
                if (!TextUtils.isEmpty(productName)) {
                    productName
                } else {
                    groupName
                }
            }}-${dragInfo.padDemoNodeInfo!!.nodeBean!!.macAddress}"
        } else {
            ToolUtil.getInstance().getDeviceName(dragInfo.fdsNodeInfo!!.name, dragInfo.fdsNodeInfo!!.macAddress)
        }
        val modelName = BoxMultiHelper.getDeviceName(if (isClickDemo) {
            dragInfo.padDemoNodeInfo!!.nodeBean!!.symbol
        } else {
            dragInfo.fdsNodeInfo!!.type
        })

        // The component info is queued before the element is added, so it is already there when
        // addRealLightElement runs for this drop.
        VBind.canvasView.addPendingElementInfo(getComponentBeanOfRealLightType(modelName, mName!!))
        if (VBind.canvasView.addRealLightElement(event.x, event.y, finalMacAddress,
                isConnect, lightColor, name = mName)
        ) {
            // While the add-device panel is shown, only the added-device manager is told; a demo
            // drop in that state updates no list item.
            if (VBind.includeAddDevice.clAddDevices.isVisible) {
                if (!isClickDemo) {
                    deviceAddManager?.onAddedItemInCanvasByMacAddress(dragInfo.fdsNodeInfo!!.macAddress)
                }
            } else {
                if (isClickDemo) {
                    //添加画布成功后，标记为已在画布中并取消拖拽状态
                    dragInfo.padDemoNodeInfo?.run {
                        inCanvas = true
                        dragging = false
                        demoDeviceManager.onNotifyItem(dragInfo.positionInList)
                    }
                } else {
                    //添加画布成功后，标记为已在画布中并取消拖拽状态
                    dragInfo.padNodeInfo?.run {
                        inCanvas = true
                        dragging = false
                        mLightDevicesAdapter?.notifyItemChanged(dragInfo.positionInList)
                    }
                }
            }
        }
    }

    /**
     * 展示加载连接组网框
     */
    private fun showLoadingDeviceConnectDialog() {
        //只有在有设备、非演示模式、不是远程求助模式并且还没展示过时 才展示组网框
        if (FDSMeshApi.instance.getFDSNodes().isEmpty() || MineApp.isDemo || MineApp.isSupportRemoteHelp || viewModel.hasInitLoading) {
            logD(TAG, "场景无数据或者已经展示过，不展示加载连接组网框")
            return
        }

        // Any earlier dialog is dismissed first so replacing the reference never leaves one still
        // on screen.
        connectDialog?.dismiss()
        connectDialog = ConnectDeviceDialog().apply {
            show(this@PadDiagramActivity.supportFragmentManager, "ConnectDeviceDialog")
            // Not cancelable, so it closes only through the close callback or the delayed dismiss
            // after a finished report.
            isCancelable = false
        }

        //延迟启动加载动画
        mHandler.postDelayed({
            connectDialog?.startAnimation()
        }, 200)

        //超时后根据是否收到上报切换组网框状态
        mHandler.postDelayed({
            mHandler.postDelayed({
                connectDialog?.clearAnimation()
                // The counter is read when the timer fires: zero reports switch to status 4, any
                // report to status 3.
                if (reportMeshDevice2HereCount == 0) {
                    connectDialog?.switchStatus(getString(R.string.scene_word52), 4)
                } else {
                    connectDialog?.switchStatus(getString(R.string.scene_word53), 3)
                }
            }, 1000)
        }, timeoutLoading * 1000L)

        connectDialog!!.setOnCloseDialog {
            connectDialog?.dismiss()
        }
        // Set after showing, so the dialog appears at most once while this flag stays true.
        viewModel.hasInitLoading = true
    }

    /**
     * 连接上报完成后，切换组网框状态并关闭
     */
    fun onConnectReportMeshDevice2HereFinish() {
        connectDialog?.clearAnimation()
        connectDialog?.switchStatus(getString(R.string.scene_word51), 2)

        // Clears the pending animation and timeout callbacks so the timeout status cannot
        // overwrite this finished status; any other pending posts on mHandler are dropped too.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            connectDialog?.dismiss()
        }, 300)

        if (!MineApp.isSupportRemoteHelp) {
            // Read before cancelling, so it is true only when no observer job was ever started.
            val tmp = batteryPowerJob == null
            batteryPowerJob?.cancel()
            batteryPowerJob = MineApp.appViewModel().startBatteryPowerObserver(tmp)
        }

        logD(TAG, "onNodeStatusChange() ==> onStatusChangeLoadConnect，刷新了一遍，触发了加载框的展示")
    }

    /**
     * 把拖拽中的设备还原为原始状态
     */
    private fun onRefreshDragging2Original(dragInfo: DragItemInfo) {
        if (isClickDemo) {
            //当前是虚拟设备，取消拖拽状态并刷新该项
            dragInfo.padDemoNodeInfo?.run {
                dragging = false
            }
            demoDeviceManager.onNotifyItem(dragInfo.positionInList)
        } else if (VBind.includeAddDevice.clAddDevices.isVisible) {
            //添加设备列表中的设备，取消拖拽状态并刷新该项
            if (dragInfo.padAddNodeInfos.isNullOrEmpty()) {
                dragInfo.padNodeInfo?.run { dragging = false }
                deviceAddManager?.onNotifyItem(dragInfo.positionInList)
            } else {
                //拖拽的是多个已添加设备时，逐个还原其画布状态
                dragInfo.padAddNodeInfos!!.forEach {
                    // Each dragged added device is looked up by MAC and flagged as not in the
                    // canvas.
                    deviceAddManager?.findItemRefreshInCanvasState(it.fdsNodeInfo!!.macAddress, false)
                }
            }
        } else {
            //当前是拖动的普通设备，取消拖拽状态并刷新该项
            dragInfo.padNodeInfo?.run { dragging = false }
            mLightDevicesAdapter?.notifyItemChanged(dragInfo.positionInList)
        }
    }

    private fun getComponentBeanOfRealLightType(modelName: String?, name: String): DiagramsComponentBean {
        //先通过型号取到组件Bean，再将其类型替换成真实灯光类型，找不到时新建一个
        val component = ComponentModel.lightingComponents.firstOrNull { it.code == modelName }
        // A matching lighting component is copied with the real-light type; with no match, the
        // display name fills both language fields.
        return component?.copy(ComponentModel.ELEMENT_TYPE_REAL_LIGHT) ?: DiagramsComponentBean(
            ComponentModel.ELEMENT_TYPE_REAL_LIGHT, modelName, LanguageBean(name, name))
    }
}
