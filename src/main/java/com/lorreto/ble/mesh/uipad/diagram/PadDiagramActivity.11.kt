package com.lorreto.ble.mesh.uipad.diagram

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONArray
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.diagrams.bean.DeleteElementIndex
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(), NodeStatusChangeListener,
    MeshLoginListener {

    /** 删除指定元素 */
    fun deleteElement(elements: MutableList<DeleteElementIndex>) {
        // Only real-light elements are relevant here. Deleting other element types does nothing in
        // this method, not even a save.
        val needOffline =
            elements.filter { it.elementType == ComponentModel.ELEMENT_TYPE_REAL_LIGHT }
                .map { it.macAddress }
        if (needOffline.isEmpty()) return
        // The canvas is cleared of these devices before either branch below, so demo mode also
        // gets this update.
        VBind.canvasView.deleteRealDeviceState(needOffline.toMutableList())

        // In demo mode the demo manager takes over. The node list is not updated and nothing is
        // saved.
        if(isClickDemo){
            getDemoDeviceManager().onDemoChangeNodeInCanvasState(needOffline)
            return
        }

        mLightDevicesAdapter?.getAllNodesContainInVisible()?.forEach {
            if (it.item is PadNodeInfo) {
                val item = it.item as PadNodeInfo
                // Nodes are matched by MAC address. A node with a null fdsNodeInfo throws here.
                if (needOffline.contains(item.fdsNodeInfo!!.macAddress)) {
                    item.setInCanvas(false)
                }
            }
        }
        mLightDevicesAdapter?.notifyDataSetChanged()

        //推荐添加控件逻辑
        if (VBind.includeAddDevice.clAddDevices.isVisible()) {
            needOffline.forEach {
                if (it != null) {
                    deviceAddManager?.findItemRefreshInCanvasState(it, false, true)
                }
            }
        }
        saveCanvasData()
    }

    /*********************************canvasView逻辑***********************************/
    fun saveCanvasData(doSomethingAfterSave: (() -> Unit)? = null) {
        // The JSON is built and written on the IO dispatcher. Only the follow-up work runs on the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {

            getViewModel().currentSceneJsonObject[JsonKey.scene_elements] = VBind.canvasView.save()
            getViewModel().currentSceneJsonObject[JsonKey.scene_canvas_setting] =
                VBind.canvasView.saveCanvasSetting()

            // The edited scene replaces its entry at currentSceneIndexInProjectJson. The whole
            // project is then saved under its uuid, so that index must point at the current scene.
            getViewModel().currentProjectJsonObject.getJSONArray(JsonKey.project_scenes)
                .set(getViewModel().currentSceneIndexInProjectJson, getViewModel().currentSceneJsonObject)
            //TODO 当场景比较多，修改不多时，此处可以检测数据是否相同
            DiagramUtils.saveDiagramProjectJson(
                getViewModel().currentProjectJsonObject.getString(JsonKey.project_uuid),
                getViewModel().currentProjectJsonObject
            )

            withContext(Dispatchers.Main) {
                saveCanvasDataOnMain(doSomethingAfterSave,this@PadDiagramActivity)
            }
        }

    }

    /** 切换全屏或非全屏 */
    fun switchFullScreen(toFullScreen: Boolean) {
        if (toFullScreen) {
            VBind.llTotalSwitch.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.transparent
                )
            )
            VBind.tvExitFullscreen.visible()
            VBind.clTitleBar.gone()
            VBind.clDevicePanel.gone()
            VBind.ivShowDevicePanel.gone()
            VBind.llExpandCollapse.gone()
            VBind.clComponentList.gone()
            VBind.llDeviceParamsPanel.gone()
            VBind.clScenePreset.gone()
        } else {
            VBind.llTotalSwitch.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.top_bg
                )
            )
            VBind.tvExitFullscreen.gone()
            VBind.clTitleBar.visible()
            // The device panel comes back only if it was not slid off to the left. Otherwise only
            // the icon that reopens it is shown.
            if (VBind.clDevicePanel.translationX >= 0f) {
                VBind.clDevicePanel.visible()
                VBind.ivShowDevicePanel.gone()
            } else {
                VBind.ivShowDevicePanel.visible()
            }
            VBind.llExpandCollapse.visible()
            VBind.clComponentList.visible()
            VBind.clScenePreset.visible()
        }
    }


    /** 刷新实体灯列表 */
    fun refreshRealLightList(canvasElements: JSONArray?) {


        val addDeviceState = VBind.includeAddDevice.clAddDevices.isVisible()
        val allDeviceInCanvasState =
            mutableListOf<Pair<String, String>>()//所有控件code，lightMac对   //TODO light_mac 后续改一下
        // This list exists only while the add-device panel is visible. That is the same condition
        // as the `!!` below, so the two must change together.
        val redoUndoStateNeed =
            if (addDeviceState) mutableListOf<Pair<String, Int>>() else null//控件推荐功能 撤销重做情况，所有控件mac，相连的light_mac 其实用的是associatedLightNumber
        // A null or empty array leaves both lists empty, so every node in the list is marked as
        // out of the canvas.
        if (!canvasElements.isNullOrEmpty()) {
            for (index in 0 until canvasElements.size) {
                val element = canvasElements.getJSONObject(index)
                val type = element.getIntValue(JsonKey.element_type)
                if (type == ComponentModel.ELEMENT_TYPE_REAL_LIGHT) {
                    allDeviceInCanvasState.add(
                        Pair(
                            element.getString(JsonKey.element_code),
                            element.getString(JsonKey.element_light_mac)
                        )
                    )
                    redoUndoStateNeed?.add(
                        Pair(
                            element.getString(JsonKey.element_light_mac),
                            element.getIntValue(JsonKey.element_associate_number, -1)
                        )
                    )
                }
            }
        }
        if (addDeviceState) deviceAddManager?.onRedoOrUndoStateCanvasChange(redoUndoStateNeed!!)

        mLightDevicesAdapter?.getAllNodesContainInVisible()?.forEach {
            if (it.item is PadNodeInfo) {
                val item = it.item as PadNodeInfo
                // A node counts as in the canvas when any real-light element carries its MAC.
                val inCanvas = allDeviceInCanvasState.any { pair ->
                    pair.second == item.fdsNodeInfo!!.macAddress
                }
                item.setInCanvas(inCanvas)
            }
        }
        mLightDevicesAdapter?.notifyDataSetChanged()

    }

    var reportMeshDevice2HereCount: Int = 0

    /** 更新灯状态 */
    override fun onNodeStatusChange(meshAddressList: MutableList<Int>) {
        val logStr = "本次通知到的节点更新：${meshAddressList.joinToString(",")}"
        logD(TAG,logStr)
        com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils.log(meshAddressList.joinToString(","))
        val currentTimeMillis = System.currentTimeMillis()
        val logE = meshAddressList.joinToString(",")
        //如果同一批节点1秒之内再次发来通知就节流
        if (lastStatusChangedNodeStr == logE &&(currentTimeMillis - lastStatusChangeTimestamp < 1000L)) {
            logD(TAG,"mesh节点状态更新,被lastStatusChangedNodeStr拦截,不再刷新下去")
            return
        }
        lastStatusChangeTimestamp = currentTimeMillis
        lastStatusChangedNodeStr = logE

        // This counts addresses from batches that passed the throttle. It is never reset in this
        // class.
        reportMeshDevice2HereCount += meshAddressList.size

        com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils.log("mesh节点状态更新")
        logD(TAG,"mesh节点状态更新,没被lastStatusChangedNodeStr时间间隙拦截")
        lifecycleScope.launch(Dispatchers.Main) {
            updateNodeStatus(meshAddressList,this@PadDiagramActivity)
        }
    }

    private var lastStatusChangedNodeStr:String?=null
    private var lastStatusChangeTimestamp: Long=0
    /** 初始化模式跟色温调色 */
    fun initDeviceModeData(bean: PadNodeInfo) {
        val nodeBean = bean.nodeBean
        if (bean.fdsNodeInfo == null) {
            logD(TAG,"initDeviceModeData-->bean.fdsNodeInfo == null")
            return
        }
        val type = bean.fdsNodeInfo!!.type
        // Default mode and colour data are looked up by the node's device type.
        val lightDeviceBean = BoxMultiHelper.getLightParam(type)
        initDeviceCommonModeData(nodeBean, lightDeviceBean)
    }

}
