package com.lorreto.ble.mesh.uipad.diagram

import android.view.DragEvent
import android.view.WindowManager
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.base.mesh.api.main.MeshLogin
import com.blankj.utilcode.util.LogUtils
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.canvas.config.TabletCanvasStyle
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.DragItemInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PendingRealLightElementInfo
import com.lorreto.ble.mesh.uipad.diagram.device.PadDevicesAdapter
import com.lorreto.ble.mesh.uipad.diagram.deviceadd.PadAddDeviceManager
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(),
    NodeStatusChangeListener, MeshLoginListener {

    val TAG = "PadDiagramActivity"

    var isClickDemo = false

    //存储当前拖拽到画板中的元素的关联信息（正在画板中展示拖拽效果并未添加到画板中）
    var tmpDragItem: DragItemInfo? = null

    /**
     * 拖拽过程中覆盖的画板元素
     */
    private var pendingAssociateCanvasElement: CanvasElement? = null

    /**
     * 拖拽过程中覆盖的画板元素在list中的位置
     */
    private var pendingAssociateCanvasElementIndex = 0
    var deviceAddManager: PadAddDeviceManager? = null

    var mLightDevicesAdapter: PadDevicesAdapter? = null

    private var mRealDeviceStateList: MutableList<RealDeviceState>? = null

    private var mAutoSaveExecutor: ScheduledThreadPoolExecutor? = null

    override fun initView() {
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //设置画布样式
        VBind.canvasView.setCanvasStyle(
            TabletCanvasStyle(
                this,
                { macAddress ->
                    //设备的风扇档位是否大于1
                    var hasFanGear = false
                    if (macAddress != null) {
                        // In demo mode the node comes from the local database for this project.
                        // Otherwise it comes from the mesh SDK. A null mac address or an unknown
                        // node counts as having no fan gear.
                        val lightParam: LightDeviceBean? = if (isClickDemo) {
                            BoxMultiHelper.queryNodeByProjectIdAndMacAddress(viewModel.projectId, macAddress)
                                ?.let { BoxMultiHelper.getLightParam(it.symbol) }
                        } else {
                            FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(macAddress)
                                ?.let { BoxMultiHelper.getLightParam(it.type) }
                        }
                        // Only a fanGear above 1 counts, so a value of 1 reports false.
                        hasFanGear = lightParam != null && lightParam.fanGear > 1
                    }
                    hasFanGear
                },
                this::getDeviceState
            )
        )

        // Base diagram data is set up before the listeners and the scene load that rely on it.
        initDiagramBaseData()
        // The login and node-status callbacks are only registered for real devices. Demo mode
        // never listens to mesh events.
        if (!isClickDemo) {
            MeshLogin.getInstance().addLoginListener(this)
            FDSMeshApi.getInstance().addFDSNodeStatusChangeCallBack(this)
        }
        initTitleMenu()
        initListener()
        initComponentPanelListener()
        initCanvasListener()
        loadSceneCanvasData()
        //定时自动保存画布
        mAutoSaveExecutor = ScheduledThreadPoolExecutor(1)
        // The first save runs after 60000 ms. Each later save starts 120000 ms after the previous
        // one finishes, and the single-thread pool keeps saves from overlapping.
        mAutoSaveExecutor!!.scheduleWithFixedDelay({
            saveCanvasData()
        }, 1000 * 60, (1000 * 60 * 2).toLong(), TimeUnit.MILLISECONDS)

        //方便调用时快速获取类型文件
        viewModel.setAllModeTypeArr(resources.getStringArray(R.array.scene_type))

        if (isClickDemo) {
            demoDeviceManager.initDemoInfoList(
                VBind.rvDevices,
                {
                    // Each callback replaces the state list with a fresh copy of what was passed
                    // in.
                    mRealDeviceStateList = mutableListOf()
                    mRealDeviceStateList!!.addAll(it)
                },
                { isGroup, groupBean, nodeBean, onOffState ->
                    if (VBind.llDeviceParamsPanel.isVisible()) {
                        //如果控制面板展示的就是当前改变了的状态的设备则刷新开关同步设备状态
                        if (((isGroup && (groupBean != null && viewModelLightControl.isCurrentControlModelById(
                                groupBean.id
                            )))
                                    || (!isGroup && (nodeBean != null && viewModelLightControl.isCurrentControlModelById(
                                nodeBean.id
                            ))))
                        ) {
                            // The switch changes only when the changed group or node is the one
                            // shown in the open control panel. The FX switch follows only while
                            // its block is visible.
                            VBind.ivSwitch.isSelected = onOffState
                            if (VBind.clFxBlock.isVisible()) {
                                VBind.ivSwitchInFx.isSelected = onOffState
                            }
                        }
                    }
                })

            // Devices cannot be added in demo mode, so the add icon is hidden.
            VBind.ivAddDeviceIcon.gone()
        } else {
            loadDeviceInfo()
            VBind.ivAddDeviceIcon.visible()
        }

        VBind.canvasView.setOnDragListener { _, event ->
            when (event.action) {
                // Leaving the canvas restores the icon of the device being dragged.
                DragEvent.ACTION_DRAG_EXITED -> {
                    //拖出画布时恢复设备图标
                    tmpDragItem?.let {
                        onRefreshDragging2Original(it)
                    }
                }
                DragEvent.ACTION_DROP -> {
                    // Drop positions are compared in canvas units. The device panel width and the
                    // scroll offset are both divided by the canvas scale. For example, a panel
                    // width of 300, scaleX 1.5 and scrollX 150 give 200 + 100 = 300, so a drop at
                    // x < 300 counts as landing under the panel and is ignored.
                    if (event.x < (VBind.clDevicePanel.width / VBind.canvasView.scaleX) + (VBind.canvasGestureLayout.scrollX / VBind.canvasView.scaleX)) {
                        //此时表示event.x < distance，不在作用区域事件不处理,除了真实设备的拖拽中状态

                        //把可能展示了动画效果的设备图标效果去除
                        tmpDragItem?.let {
                            onRefreshDragging2Original(it)
                        }
                        logD(TAG, "event.x < distance，不在作用区域事件不处理,除了真实设备的拖拽中状态")
                        return@setOnDragListener true
                    }
                    // The canvas is put into single-select mode before the drop is applied to an
                    // element.
                    VBind.canvasView.setTouchMode(CanvasView.TOUCH_MODE_SINGLE_SELECT)

                    //拖拽到覆盖的灯光元素上时，型号匹配才进行关联
                    if (null != pendingAssociateCanvasElement) {
                        tmpDragItem?.let {
                            // A device can only take over a covered element whose elementCode
                            // equals its productName. On a mismatch the device icon is restored
                            // and nothing changes on the canvas.
                            if (pendingAssociateCanvasElement!!.elementCode != it.productName) {
                                //型号不匹配，恢复设备图标并提示
                                onRefreshDragging2Original(it)
                                ToolUtil.getInstance().showShort(
                                    this,
                                    getString(R.string.pad_light_word31)
                                )
                            } else {
                                // Only an element with associateNumber -1 takes the dragged
                                // device. For any other element the device is placed as a new
                                // light at the drop point instead.
                                if (pendingAssociateCanvasElement!!.associateNumber == -1) {
                                    val deviceName: String =
                                        ToolUtil.getInstance().getDeviceName(
                                            it.fdsNodeInfo!!.name,
                                            it.fdsNodeInfo!!.macAddress
                                        )
                                    val modelName =
                                        BoxMultiHelper.getDeviceName(it.fdsNodeInfo!!.type)
                                    //添加设备面板展示时以隐藏方式关联
                                    if (VBind.includeAddDevice.clAddDevices.isVisible()) {
                                        val associatedIndex =
                                            VBind.canvasView.associateElementByHideWay(
                                                pendingAssociateCanvasElementIndex,
                                                getComponentBeanOfRealLightType(
                                                    modelName,
                                                    deviceName
                                                ),
                                                deviceName,
                                                it.fdsNodeInfo!!.macAddress,
                                                it.fdsNodeInfo!!.fdsNodeState == -1,//添加就根据灯是否在线设置状态
                                                getDeviceLightColor(it.fdsNodeInfo!!)
                                            )
                                        // -1 means nothing was associated, so the add-device panel
                                        // is left unchanged.
                                        if (associatedIndex != -1) {
                                            //添加成功则要处理item的设备的关联元素
                                            deviceAddManager?.findItemAssociation(
                                                it.fdsNodeInfo!!.macAddress,
                                                associatedIndex
                                            )
                                        }
                                    } else {
                                        //以替换方式关联
                                        val isAssociateSuccess =
                                            VBind.canvasView.associateElementByReplaceWay(
                                                pendingAssociateCanvasElementIndex,
                                                getComponentBeanOfRealLightType(
                                                    modelName,
                                                    deviceName
                                                ),
                                                deviceName,
                                                it.fdsNodeInfo!!.macAddress,
                                                it.fdsNodeInfo!!.fdsNodeState == -1,//添加就根据灯是否在线设置状态
                                                getDeviceLightColor(it.fdsNodeInfo!!)
                                            )
                                        // The list item is marked as in the canvas only after the
                                        // replacement succeeds. A failed association leaves its
                                        // dragging state as it was.
                                        if (isAssociateSuccess) {
                                            it.padNodeInfo?.isInCanvas = true
                                            it.padNodeInfo?.isDragging = false
                                            mLightDevicesAdapter?.notifyItemChanged(it.positionInList)
                                        }
                                    }
                                } else {
                                    putAnLightOnTheCanvas(it, event)
                                }
                            }
                        }

                        //清除覆盖效果
                        for (element in VBind.canvasView.itemList) {
                            if (element.type == ComponentModel.ELEMENT_TYPE_LIGHTING) {
                                element.setAllCovered(false)
                            }
                        }
                        VBind.canvasView.invalidate()
                        // This is reset so a later drop without a new location event cannot reuse
                        // this element.
                        pendingAssociateCanvasElement = null
                        return@setOnDragListener true
                    } else {
                        tmpDragItem?.let {
                            // The multi-node path needs more than one entry. A single entry falls
                            // through to the normal single-light placement.
                            if (it.padAddNodeInfos != null && it.padAddNodeInfos!!.size > 1)//要把多背添加到画布
                            {
                                val infos = mutableListOf<PendingRealLightElementInfo>()
                                it.padAddNodeInfos!!.forEach { node ->
                                    val deviceName = ToolUtil.getInstance()
                                        .getDeviceName(node.fdsNodeInfo!!.name, node.fdsNodeInfo!!.macAddress)
                                    val modelName = BoxMultiHelper.getDeviceName(node.fdsNodeInfo!!.type)
                                    infos.add(
                                        PendingRealLightElementInfo(
                                            getComponentBeanOfRealLightType(modelName, deviceName),
                                            node.fdsNodeInfo!!.macAddress,
                                            node.fdsNodeInfo!!.fdsNodeState == -1,
                                            getDeviceLightColor(it.fdsNodeInfo!!),
                                            deviceName
                                        )
                                    )
                                }
                                val type = VBind.canvasView.addRealLightElements(event.x, event.y, infos)
                                // Only a result of 0 means the elements were added. Any other
                                // value leaves the add panel untouched and shows a message.
                                if (type == 0) {
                                    //添加成功后通知设备添加面板
                                    deviceAddManager?.onAddedItemListInCanvas(it.padAddNodeInfos!!)
                                } else {
                                    ToolUtil.getInstance()
                                        .showShort(this, getString(R.string.pad_diagram_act_word10))
                                }
                                return@setOnDragListener true
                            }
                            else putAnLightOnTheCanvas(it, event)
                        }
                    }
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    //拖拽位置变化时重新查找覆盖的灯光元素
                    pendingAssociateCanvasElement = null
                    // A multi-node drag returns with no pending element, which sends its drop to
                    // the multi-node branch.
                    if (null != tmpDragItem && tmpDragItem!!.padAddNodeInfos != null && tmpDragItem!!.padAddNodeInfos!!.size > 1)//要把多背添加到画布
                    {
                        //多背的拖拽跳过关联操作
                        return@setOnDragListener true
                    }

                    LogUtils.e("drag-location: x=" + event.x + ",y=" + event.y)
                    // This uses the same panel threshold as the drop branch, so a location under
                    // the device panel never marks an element as covered.
                    if (event.x < (VBind.clDevicePanel.width / VBind.canvasView.scaleX) + (VBind.canvasGestureLayout.scrollX / VBind.canvasView.scaleX)) {
                        //此时表示event.x < distance，不在作用区域事件不处理
                        return@setOnDragListener true
                    }
                    var isFind = false
                    for ((i, item) in VBind.canvasView.itemList.withIndex()) {
                        //  判断类型
                        if (item.type == ComponentModel.ELEMENT_TYPE_LIGHTING) {
                            // Only the first matching lighting element in list order is covered.
                            // Every later one is uncovered even if the point also lies on it.
                            if (isFind) {
                                //只关联一个元素，已找到后其余元素取消覆盖
                                item.setAllCovered(false)
                                continue
                            }
                            val type =
                                VBind.canvasView.inItemContent(item, event.x, event.y)
                            // inItemContent returns -1 when the point lies outside the element.
                            // Any other value is the part passed to setCovered.
                            if (type != -1) {
                                //拖拽位置落在该元素上，记为待关联元素
                                isFind = true
                                pendingAssociateCanvasElementIndex = i
                                pendingAssociateCanvasElement = item

                                //显示覆盖效果
                                item.setCovered(type, true)
                                continue
                            }

                            //不等于就设置为默认没在里面的类型，便于恢复
                            item.setAllCovered(false)
                        }
                    }
                    VBind.canvasView.invalidate()
                }
            }
            logD(TAG, "拖拽事件Action：${event.action}")
            // Every action returns true, including ignored ones, so the listener keeps receiving
            // the rest of the drag sequence.
            return@setOnDragListener true
        }

        showLoadingDeviceConnectDialog()
    }

}
