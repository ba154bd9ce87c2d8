package com.lorreto.ble.mesh.uipad.diagram

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.ktx.getCanvasSetting
import com.lorreto.ble.mesh.ktx.getFloatValue
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.device.PadDevicesAdapter
import com.lorreto.ble.mesh.uipad.diagram.scenepreset.PadScenePresetListDialog
import com.lorreto.ble.mesh.uipad.diagram.scenepreset.PadSmallScenePresetAdapter
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.SystemUtil

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(), NodeStatusChangeListener,
    MeshLoginListener {
    /**标记是否进入了Demo的演示模式*/
    internal var isClickDemo = false

    internal val TAG = PadDiagramActivity::class.java.simpleName

    /**
     * 灯具列表(分组、设备) 适配器
     */
    internal var mLightDevicesAdapter: PadDevicesAdapter? = null
    private var mSmallScenePresetAdapter: PadSmallScenePresetAdapter? = null

    private var scenePresetDialog: PadScenePresetListDialog.Builder? = null

    /**在初始化画布之前储存当前工程包含的设备实时状态*/
    private var mRealDeviceStateList: List<RealDeviceState>? = null

    /**================================================场景预设功能================================================ */
    internal fun onChangeScenePresetData() {
        /*1.判断当前项目有没有选中的场景预设*/
        viewModelScenePreset.curSelectScenePresetIndex =
            viewModelScenePreset.getProjectScenePresetSelectIndex(viewModel.projectId)
        /*其次查询出当前项目的预设数据并且全部加载出来*/
        val scenePresetList = viewModelScenePreset.getScenePresetList(viewModel.projectId)
        //往适配器添加数据并且更新UI
        if (mSmallScenePresetAdapter == null) {
            mSmallScenePresetAdapter = PadSmallScenePresetAdapter()
            VBind.rvScenePreset.setHasFixedSize(true)
            VBind.rvScenePreset.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            VBind.rvScenePreset.adapter = mSmallScenePresetAdapter
        }
        // The listeners are set on every call so they capture the newest scenePresetList. The
        // index check below guards against a click on a position from a stale list.
        mSmallScenePresetAdapter!!.setOnItemClickListener { _, _, i ->
            if (VBind.includeAddDevice.clAddDevices.isVisible) {
                ToolUtil.getInstance().showShort(this, getString(R.string.pad_light_word21))
                return@setOnItemClickListener
            }
            //点击列表中的某一个item
            if (i in 0..<scenePresetList.size) {
                onSelectSmallScenePresetItemAndDoScenePresetApply(scenePresetList[i], i)
            }
        }
        mSmallScenePresetAdapter!!.setOnItemLongClickListener { _, _, position ->
            //真机震动一下
            SystemUtil.vibrate(200)
            showManagerScenePresetDialog(position)
            true
        }
        /*更新当前为选中的item*/
        if (viewModelScenePreset.curSelectScenePresetIndex != -1 && viewModelScenePreset.curSelectScenePresetIndex >= 0) {
            if (viewModelScenePreset.curSelectScenePresetIndex < scenePresetList.size) {
                scenePresetList[viewModelScenePreset.curSelectScenePresetIndex].useSelect = true
            }
        }
        mSmallScenePresetAdapter!!.setList(scenePresetList)
        //判断预设列表是否在显示状态,需要刷新数据
        scenePresetDialog?.setList(scenePresetList, viewModelScenePreset.curSelectScenePresetIndex)
    }

    private fun onScenePresetApply(sceneModel: ScenePresetModel) {
        // Repeated taps within 500 ms, remote help mode and an open add-device panel all stop the
        // apply before the loading state is shown.
        if (ToolUtil.getInstance().isFastClick(500)) return
        if (MineApp.isSupportRemoteHelp) return
        if (VBind.includeAddDevice.clAddDevices.isVisible) {
            ToolUtil.getInstance().showShort(this, getString(R.string.pad_light_word21))
            return
        }
        if (sceneModel.projectScenePreset == null) return
        // The parameter panel is closed before applying, so it does not show values the preset is
        // about to change.
        destroyDeviceParamsPanelAndUnSelectInList()
        //应用场景,显示加载状态
        showStatusLoading(R.string.scene_preset_word23)
        val projectScenePresetModel = sceneModel.projectScenePreset!!
        viewModelScenePreset.onScenePresetApply(
            this,
            projectScenePresetModel,
        ) { success, canvas, isOpenErrorProtectSwitch, deleteDeviceCount ->
            var reDrawCanvas = false
            //画布中剩余的元素个数
            var elementCount = 0
            //回调中的画布有可能没有当前的灯具:
            // 1.灯具已经被删除  2.更换了新的画布
            if (canvas != null) {
                // A parse failure is only logged, so the canvas is not redrawn and elementCount
                // stays 0; with a failed apply, that reports the failure text.
                runCatching {
                    JSONObject.parseObject(canvas.canvasJson)
                }.onSuccess { sceneJsonObject ->
                    if (canvas.canvasJsonUuid == viewModel.currentSceneUUID) {
                        //场景中反序列化之后,保存的场景设备已经被删除了
                        val sceneElementArray = sceneJsonObject.getJSONArray(JsonKey.scene_elements)
                        // Elements to drop are collected first and removed after the loop, so the
                        // array is not changed while it is being indexed.
                        val deleteElementArray = mutableListOf<JSONObject>()
                        repeat(sceneElementArray.size) {
                            if (sceneElementArray.getJSONObject(it).getIntValue(JsonKey.element_type)
                                == ComponentModel.ELEMENT_TYPE_REAL_LIGHT
                            ) {
                                //布光图中灯具
                                val macAddress = sceneElementArray.getJSONObject(it)
                                    .getString(JsonKey.element_light_mac)
                                // In demo mode, lights are looked up in the demo device manager
                                // instead of the device list adapter; a light found in neither
                                // counts as deleted.
                                val item = if (isClickDemo) {
                                    demoDeviceManager.findNodeItemAndIndexByMacAddress(macAddress!!)
                                } else {
                                    mLightDevicesAdapter?.findNodeItemByMacAddress(macAddress)
                                }
                                if (item == null) {
                                    //当前设备与分组数据库中已经不存在了,需要从当前的场景中删除
                                    deleteElementArray.add(sceneElementArray.getJSONObject(it))
                                }
                            }
                        }
                        deleteElementArray.forEach {
                            sceneElementArray.remove(it)
                        }
                        sceneJsonObject.put(JsonKey.scene_elements, sceneElementArray)
                        //更新当前的sceneJsonObject
                        viewModel.currentSceneJsonObject = sceneJsonObject
                        elementCount = sceneElementArray.size
                        //是否重绘画布
                        reDrawCanvas = true
                    } else {
                        //预设中的布光图uuid和场景中的不一致
                        logD(TAG, "场景预设应用时,预设中的布光图uuid和场景中的不一致")
                    }
                }.onFailure { ex ->
                    //json反序列化错误,读取失败
                    logD(TAG, "场景预设应用时，图标的读取出错：${ex.message}")
                }
            }
            val allCount = deleteDeviceCount
            //拼接保存结果
            val detailSB = java.lang.StringBuilder()
            // A successful apply always reports success. After a failed apply that returned a
            // canvas, it reports success only if the matching canvas still has elements after
            // pruning.
            val allResult = if (success) {
                onRefreshDeviceAndGroupList()
                if (allCount > 0) {
                    val str1 = getString(R.string.scene_preset_word18)
                    val str2 = getString(R.string.scene_preset_word19)
                    val str3 = getString(R.string.scene_preset_word20)
                    // The message is built as word18 + "," + count + " " + word20 + word19, e.g. a
                    // count of 2 puts ",2 " between the first two strings.
                    detailSB.append(str1).append(",").append(allCount).append(" ").append(str3).append(str2)
                } else {
                    detailSB.append(getString(R.string.scene_preset_word18))
                }
                true
            } else {
                if (canvas != null) {
                    //需要保存到画布中的设备是否存在
                    if (elementCount > 0) {
                        detailSB.append(getString(R.string.scene_preset_word18))
                        true
                    } else {
                        detailSB.append(getString(R.string.scene_preset_word17))
                        false
                    }
                } else {
                    if (isOpenErrorProtectSwitch) {
                        detailSB.append(getString(R.string.scene_preset_word24))
                    } else {
                        detailSB.append(getString(R.string.scene_preset_word17))
                    }
                    false
                }
            }
            // clearStep = false keeps the undo history. useRealDeviceState = false draws the
            // preset's stored element styles instead of live device state. The pruned scene is
            // then saved so deleted lights do not come back.
            if (reDrawCanvas) {
                //重新加载画布
                initCanvasData(clearStep = false, useRealDeviceState = false)
                //保存画布数据
                saveCanvasData()
            }
            // The result is shown 50 ms later, and the scene queue is cleared only after that,
            // once per apply.
            mHandler.postDelayed({
                showSuccessAndHideLoading(allResult, detailSB.toString())
                //清除所有的场景队列
                viewModelScenePreset.onSceneQueueClear()
            }, 50)
        }
    }

    internal fun onTotalSwitchChange(isSwitch: Boolean) {
        // The demo branch returns early. It writes nothing to the database, sends no mesh command
        // and leaves MineApp.isSwitch unchanged.
        if (isClickDemo) {
            demoDeviceManager.onDemoTotalSwitchChange(isSwitch)
            changeSelectDeviceSwitchInParamPanel(viewModelLightControl.curBeanId.toInt(), isSwitch)
            return
        }
        mLightDevicesAdapter?.allNodesContainInVisible?.forEach { item ->
            if (item.item is PadGroupInfo) {
                val groupInfo = item.item as PadGroupInfo
                groupInfo.groupBean!!.setSwitch(isSwitch)
                BoxMultiHelper.putGroup(groupInfo.groupBean!!)
            }
            if (item.item is PadNodeInfo) {
                val nodeInfo = item.item as PadNodeInfo
                // Nodes whose localFdsNodeState is -1 are skipped. They are neither stored nor
                // synced to the canvas.
                if (nodeInfo.localFdsNodeState != -1) {
                    nodeInfo.nodeBean!!.setSwitch(isSwitch)
                    BoxMultiHelper.putDevice(nodeInfo.nodeBean!!)
                    //画布同步灯具开关状态
                    val deviceMacAddress = nodeInfo.nodeBean!!.macAddress
                    onSyncLightColorInCanvas(deviceMacAddress, isSwitch, getDeviceLightColor(nodeInfo.fdsNodeInfo!!))
                }
            }
        }
        mLightDevicesAdapter?.notifyDataSetChanged()
        //灯具参数面板的
        changeSelectDeviceSwitchInParamPanel(viewModelLightControl.meshAddress, isSwitch)
        //这个是对SDK的操作,0xFFFF 为全部设备的地址
        LorretoCommandApi.getInstance().changeLightSwitch(0xFFFF, isSwitch)
        MineApp.isSwitch = isSwitch
    }

    /**画布初始化方法*/
    private fun initCanvasData(clearStep: Boolean = true, useRealDeviceState: Boolean = true) {
        // A scene with no element array loads as an empty canvas.
        val sceneElementArray = viewModel.currentSceneJsonObject.getJSONArray(JsonKey.scene_elements) ?: JSONArray()
        if (clearStep) {
            VBind.canvasView.clearStep()
        }
        // 加载新画布,如果不是复制来的场景,则根据设备当前真实状态渲染元素样式
        VBind.canvasView.load(objects = sceneElementArray, useRealDeviceState = useRealDeviceState)
        VBind.canvasView.saveStep()
        //计算画布缩放系数和坐标系偏移位置
        val screenSize = DisplayUtil.getScreenSize(this)
        // The zoom pivot is the canvas centre. With a canvas 1000 px wide on a 1200 px screen, the
        // default X offset is 500 - 600 = -100.
        val interfaceWidthCenter: Int = VBind.canvasView.width / 2
        val interfaceHeightCenter: Int = VBind.canvasView.height / 2
        val newJsonObject = viewModel.currentSceneJsonObject
        val jsonObject = getCanvasSetting(
            sceneJsonObject = newJsonObject,
            //让画布的中心成为缩放的中心
            defaultTranX = interfaceWidthCenter - screenSize.x / 2f,
            defaultTranY = interfaceHeightCenter - screenSize.y / 2f
        )
        // Scale falls back to 1.0 when the setting has no scale.
        val scale = jsonObject.getFloatValue(JsonKey.canvas_setting_scale, 1.0f)
        val transX = jsonObject.getFloatValue(JsonKey.canvas_setting_offsetX)
        val transY = jsonObject.getFloatValue(JsonKey.canvas_setting_offsetY)

        val touchPivotX = interfaceWidthCenter
        val touchPivotY = interfaceHeightCenter
        VBind.canvasView.setScale(scale)
        VBind.canvasGestureLayout.doZoom(scale, touchPivotX, touchPivotY, transX.toInt(), transY.toInt())
        // 向画布更新设备实时状态
        val mRealDeviceStateList = mRealDeviceStateList
        if (mRealDeviceStateList != null) {
            VBind.canvasView.postDelayed({
                VBind.canvasView.batchUpdateRealDeviceState(mRealDeviceStateList, isOn = true)
            }, 200)
            this.mRealDeviceStateList = null
        }
    }
}
