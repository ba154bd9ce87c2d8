package com.lorreto.ble.mesh.uipad.diagram

import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.DragItemInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddedNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.deviceadd.PadAddDeviceManager
import com.lorreto.ble.mesh.uipad.diagram.scenepreset.PadScenePresetCreateDialog
import com.lorreto.ble.mesh.uipad.diagram.scenepreset.PadScenePresetListDialog
import com.lorreto.ble.mesh.uipad.diagram.scenepreset.PadSmallScenePresetAdapter
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(),
    NodeStatusChangeListener, MeshLoginListener {

    /**
     * 设备管理者：目前是添加灯，把灯加到画布上的相关操作
     */
    var deviceAddManager: PadAddDeviceManager? = null

    var isGroupParamsPanelShowing = false

    var selectedNodePair: Pair<FDSNodeInfo?, NodeBean>? = null

    val TAG: String = "PadDiagramActivity"

    /**
     * 存在Canvas上设备使用的本地Mac地址
     */
    var isFindLightInCanvasDeviceLastMacAddress: String? = null

    /**
     * 获取画布上所有真实设备的macAddress列表
     */
    private fun getInCanvasRealDeviceMacAddressList(): MutableList<String> {
        // Only real-light elements with a non-null MAC are collected. Duplicates are kept, and an
        // empty canvas gives an empty list.
        val inCanvasRealDeviceMacList = mutableListOf<String>()
        VBind.canvasView.getItemList().forEach { model ->
            if (model.type == ComponentModel.ELEMENT_TYPE_REAL_LIGHT) {
                model.deviceMacAddress?.let {
                    inCanvasRealDeviceMacList.add(it)
                }
            }
        }
        return inCanvasRealDeviceMacList
    }

    var tmpDragItem: DragItemInfo? = null
    private var mSmallScenePresetAdapter: PadSmallScenePresetAdapter? = null

    /**
     * 展示扫描到的设备列表，并开始扫描
     */
    fun showAddedDeviceViewAndStart() {
        // The canvas MAC list is passed as a lambda, so the manager gets a fresh list on every
        // call instead of a snapshot.
        deviceAddManager = PadAddDeviceManager(this,
            VBind.includeAddDevice,
            viewModel.projectId,
            { getInCanvasRealDeviceMacAddressList() },
            { nodeInfo, _ ->
                //闪灯:1.画布上已经添加过的真实灯点击闪灯 2.添加流程中设备闪灯

                //选中当前当前节点灯
                VBind.canvasView.selectElement(nodeInfo.fdsNodeInfo!!.getMacAddress())
                // A state of -1 means the device is offline, so every flashing light is stopped
                // and a toast is shown instead of flashing.
                if (nodeInfo.localFdsNodeState == -1) {
                    //设备离线的
                    deviceAddManager!!.stopFindLightState()//停止所有设备闪灯
                    VBind.canvasView.stopFindLightCurrent(nodeInfo.fdsNodeInfo!!.getMacAddress())
                    ToolUtil.getInstance()
                        .showShort(this, getString(R.string.pad_light_word24))
                } else {
                    // Tapping the in-canvas light that is already the last flashing one does
                    // nothing.
                    if (nodeInfo.isInCanvas && isFindLightInCanvasDeviceLastMacAddress == nodeInfo.fdsNodeInfo!!.getMacAddress()) return@PadAddDeviceManager
                    val startFindLight: () -> Unit = {
                        isFindLightInCanvasDeviceLastMacAddress =
                            nodeInfo.fdsNodeInfo!!.getMacAddress()
                    }
                    if (nodeInfo.isInCanvas) {
                        if (nodeInfo.isFindLightState) {
                            //设备之前是闪灯状态,则停止闪灯
                            isFindLightInCanvasDeviceLastMacAddress = ""
                        } else {
                            //设备之前是不是闪灯状态,则使用新的列表开始闪灯,停止其他闪灯
                            startFindLight()
                        }
                    } else {
                        if (nodeInfo.isFindLightState) {
                            //设备已经搜索到,是闪灯状态,则停止闪灯
                            VBind.canvasView.stopFindLightCurrent(nodeInfo.fdsNodeInfo!!.getMacAddress())
                            // A scanned light that is not yet on the canvas also needs the
                            // mesh-level find-light finished, not only the canvas and list state
                            // cleared.
                            deviceMeshManager.finishFindLight()
                            deviceAddManager!!.stopFindLightState()//停止所有设备闪灯
                        } else {
                            //设备搜索到的,不是闪灯状态的,则使用新的列表开始闪灯,停止其他闪灯
                            startFindLight()
                        }
                    }
                }
            },
            { touchView, touchItems ->
                val selectedNodeInfoList = mutableListOf<PadAddedNodeInfo>()
                touchItems.forEachIndexed { _, pair ->
                    val data = pair.first
                    val adapterPosition = pair.second
                    // Only lights that are not yet on the canvas can be dragged. If every touched
                    // item is already placed, no drag starts.
                    if (!data.isInCanvas) selectedNodeInfoList.add(data)
                    logD(TAG, "\u62d6\u62fd\u7684\uff1a${data.fdsNodeInfo!!.getMacAddress()},position:$adapterPosition")
                }
                if (selectedNodeInfoList.isNotEmpty()) {

                    // The first selected light supplies the product name and node info, and the
                    // whole selection travels in the last argument. The shadow shows how many
                    // lights are dragged.
                    val tmpDeviceInfo1 = selectedNodeInfoList[0]
                    tmpDragItem = DragItemInfo(
                        tmpDeviceInfo1.productName,
                        tmpDeviceInfo1.fdsNodeInfo,
                        null,
                        null,
                        0,
                        selectedNodeInfoList
                    )
                    touchView.startDragAndDrop(
                        null,
                        MyDragShadowBuilder(this, selectedNodeInfoList.size),
                        null,
                        0
                    )
                } else {
                    // The lambda's Boolean result reports whether a drag started.
                    false
                }
            },
            fun(nodes: List<FDSNodeInfo>) {
                //补充设备的在线状态(离线数量或者在线)
                val updateDeviceList = mutableListOf<Pair<String, Boolean>>()
                nodes.forEach { node ->
                    updateDeviceList.add(Pair(node.getMacAddress(), node.getFDSNodeState() == -1))
                }
                VBind.canvasView.bathUpdateRealDeviceStateAndDeviceOffLineState(updateDeviceList)

                // The parameter panel is refreshed only while it is visible and a node is
                // selected.
                if (isVisible(VBind.llDeviceParamsPanel)
                    && selectedNodePair != null
                ) {
                    val filterNodeList = nodes.filter {
                        it.getMacAddress() ==
                        selectedNodePair!!.second.macAddress
                    }
                    filterNodeList.forEachIndexed { _, node ->
                        val updatedNodeInfo = BoxMultiHelper.queryNodeByProjectIdAndMacAddress(
                            selectedNodePair!!.second.projectId, selectedNodePair!!.second.macAddress
                        )//更新当前选中节点灯最新设备信息
                        // If the database has no row for this MAC, the previous NodeBean is kept.
                        updatedNodeInfo?.let {
                            selectedNodePair = Pair(selectedNodePair!!.first, updatedNodeInfo)
                        }
                        if (!isGroupParamsPanelShowing) {//多选组合模式下只传坐标变更,不传节点信息数据
                            initDeviceCommonModeData(
                                updatedNodeInfo, BoxMultiHelper.getLightParam(selectedNodePair!!.first!!.getType())
                            )
                        }
                    }
                }
            }) {
            // When the add-device view closes, the canvas is saved first and then any light
            // flashing is finished.
            saveCanvasData {
            }
            deviceMeshManager.finishFindLight()
        }
        // Scanning starts only after the manager is built, because the callbacks above read
        // deviceAddManager.
        deviceAddManager!!.searchDevice()
        checkBleOpen()
    }

    private var scenePresetDialog: PadScenePresetListDialog.Builder? = null

    //创建场景预设
    private fun showCreateScenePresetDialog(canUseNameCursor: Int) {
        // Creating presets is blocked outside demo mode when remote help is supported.
        if (!MineApp.isDemo && MineApp.isSupportRemoteHelp) {
            ToolUtil.getInstance().showShort(this, getString(R.string.scene_preset_word25))
            return
        }
        // Presets cannot be created while the add-device panel is open.
        if (isVisible(VBind.includeAddDevice.clAddDevices)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.pad_light_word21))
            return
        }
        // The canvas is saved first so the scene JSON read below matches what is on screen.
        saveCanvasData {
            val elements = viewModel.currentSceneJsonObject.getJSONArray(JsonKey.scene_elements)
            val mashDeviceCount = FDSMeshApi.getInstance().fdsNodes.size
            // Outside demo mode, a preset needs at least one mesh node or one canvas element.
            if (!MineApp.isDemo && mashDeviceCount <= 0 && elements.size <= 0) {
                ToolUtil.getInstance().showShort(this, getString(R.string.scene_preset_word16))
                return@saveCanvasData
            }
            PadScenePresetCreateDialog(this,
                canUseNameCursor,
                { onChangeScenePresetData() },
                { scene, selectedSceneIndex ->
                    onSelectSmallScenePresetItemAndDoScenePresetApply(scene, selectedSceneIndex)
                }
            ).show()
        }
    }

    private fun showManagerScenePresetDialog(checkEditPosition: Int? = null) {
        // This guard keeps the list dialog from opening twice.
        if (scenePresetDialog != null && scenePresetDialog!!.isShowing) return
        if (isVisible(VBind.includeAddDevice.clAddDevices)) {
            ToolUtil.getInstance().showShort(this, getString(R.string.pad_light_word21))
            return
        }
        scenePresetDialog = PadScenePresetListDialog.Builder(this)
            .setList(
                viewModelScenePreset.getScenePresetList(viewModel.projectId),
                viewModelScenePreset.getProjectScenePresetSelectIndex(viewModel.projectId),
                checkEditPosition
            )
            .setOnSceneIconListener(object : PadScenePresetListDialog.SceneIconListener {
                override fun onSceneIconClick(scene: ScenePresetModel, selectedSceneIndex: Int) {
                    onSelectSmallScenePresetItemAndDoScenePresetApply(scene, selectedSceneIndex)
                }

                override fun onAddScenePreset(canUseNameCursor: Int) {
                    showCreateScenePresetDialog(canUseNameCursor)
                }

                override fun onSceneDeleteFinish(isAllDelete: Boolean, isDeleteCurrentSelect: Boolean) {
                    // Deleting the selected preset, or all presets, resets the project's selected
                    // index to -1.
                    if (isAllDelete || isDeleteCurrentSelect) {
                        viewModelScenePreset.onChangeSelectIndexInProject(-1, viewModel.projectId)
                    }
                    onChangeScenePresetData()
                    ToolUtil.getInstance().showShort(this@PadDiagramActivity, getString(R.string.scene_preset_word12))
                }

                override fun onSceneRenameFinish() {
                    onChangeScenePresetData()
                    ToolUtil.getInstance().showShort(this@PadDiagramActivity, getString(R.string.scene_preset_word13))
                }
            }).show()
    }

    private fun onSelectSmallScenePresetItemAndDoScenePresetApply(scene: ScenePresetModel, selectedSceneIndex: Int) {
        // The old index is passed so the adapter can update both items. The new index is stored
        // and the preset applied only in the callback, after the UI is updated.
        mSmallScenePresetAdapter!!.selectSceneIndexUI(
            selectedSceneIndex, viewModelScenePreset.curSelectScenePresetIndex
        ) {
            viewModelScenePreset.curSelectScenePresetIndex = selectedSceneIndex
            viewModelScenePreset.onChangeSelectIndexInProject(selectedSceneIndex, viewModel.projectId)
            onScenePresetApply(scene)
        }
    }
}
