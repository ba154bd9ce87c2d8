/*
 * Saves the current state of a project's groups and nodes as a named scene preset, and later
 * applies a saved preset back to the mesh. Creating a preset writes a ProjectScenePreset row and
 * uses its id to link one entry per group, one entry per node whose current mode is not dynamic,
 * and one canvas row. Applying a preset first writes the saved state into the local group and node
 * records. It then puts each known node on a DeviceQueueUtils queue as an ORDER item; handling
 * that item sends the mode data and queues a SWITCH item, and a shared step counter decides when
 * to report completion. getScenePresetList must run before findSceneNameSameOrNot, and each apply
 * rebuilds the queue.
 */
package com.lorreto.ble.mesh.uipad.diagram.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.NodeScenePreset
import com.lorreto.ble.database.table.NodeScenePresetCanvas
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.ui.light_api.LightBgControlApi
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.lorreto.ble.mesh.ui.scene_preset.util.ScenePresetCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.util.DeviceAssistUtil
import com.lorreto.ble.mesh.util.DeviceQueueUtils
import com.lorreto.sdk.api.FDSMeshApi

class PadScenePresetVM : ViewModel() {
    /**
     * Set only by getScenePresetList; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scenePresetList: List<ScenePresetModel>
    /**
     * Each item holds a mesh address, a preset entry and an action tag, which is one of the
     * companion constants; the field is null before the first apply and after onSceneQueueClear.
     */
    private var sceneQueueUtils: DeviceQueueUtils<Triple<Int, NodeScenePreset,String>>? = null
    var curSelectScenePresetIndex = -1
    /**每个指令的间隔时间*/
    var sceneDelayMill = 400L


    /**
     * Takes seven fixed entries of the scene_type array as the mode names that count as dynamic;
     * the array must have at least 14 entries, or the read throws ArrayIndexOutOfBoundsException.
     */
    private fun getDynamicModels(context : Context): MutableList<String> {
        val scenePresets = context.resources.getStringArray(R.array.scene_type)
        val list = mutableListOf<String>()
        list.add(scenePresets[2])
        list.add(scenePresets[7])
        list.add(scenePresets[9])
        list.add(scenePresets[10])
        list.add(scenePresets[11])
        list.add(scenePresets[12])
        list.add(scenePresets[13])
        return list
    }

    /**
     * Returns the stored index for the project, or -1 when no project row matches projectId.
     */
    fun getProjectScenePresetSelectIndex(projectId:Long):Int{
        val queryProjectFirstByProjectId = BoxMultiHelper.queryProjectFirstByProjectId(projectId)
        return queryProjectFirstByProjectId?.selectedSceneIndex ?: -1
    }

    //选中的数据变动了，保存下来
    fun onChangeSelectIndexInProject(selectedSceneIndex: Int, projectId:Long) {
        // When no project matches, nothing is saved and the caller is not told.
        val projectBean = BoxMultiHelper.queryProjectFirstByProjectId(projectId)
        projectBean?.let {
            it.selectedSceneIndex = selectedSceneIndex
            DeviceAssistUtil.getInstance().saveChangeData2Project(it)
        }
    }


    /**
     * Compares names exactly, so case and spaces matter; entries whose projectScenePreset is null
     * never match, and the first match stops the scan.
     */
    fun findSceneNameSameOrNot(inputName: String):Boolean{
        var isExist = false
        for (i in 0 until scenePresetList.size) {
            val sceneItem = scenePresetList[i]
            if (sceneItem.projectScenePreset?.sceneName == inputName) {
                isExist = true
                break
            }
        }
        return isExist
    }

    /**
     * Wraps each stored preset in a ScenePresetModel in query order and caches the result in
     * scenePresetList, which the name check reads.
     */
    fun getScenePresetList(curProjectId: Long): List<ScenePresetModel> {
        val scenePresets = BoxMultiHelper.queryScenePresetList(curProjectId)
        val mutableList = mutableListOf<ScenePresetModel>()
        for (item in scenePresets) {
            val scenePresetModel = ScenePresetModel(item)
            mutableList.add(scenePresetModel)
        }
        scenePresetList = mutableList
        return mutableList
    }


    /**
     * 保存一个预设场景
     * @param projectId Long 当前工程id
     * @param scenePresetName String
     */
    fun onScenePresetCreate(
        context : Context,
        projectId: Long,
        scenePresetName: String,
        colorBlock: ColorBlock,
        canvasJsonPair:Pair<String, String>,
        onHasDynamicModelCallback : (List<String>) -> Unit,
        onAllFinishCallback: () -> Unit
    ) {
        // The preset row is saved first because its returned id links every node entry and the
        // canvas row saved below.
        val projectScenePreset = ProjectScenePreset()
        projectScenePreset.projectId = projectId
        projectScenePreset.sceneName = scenePresetName
        projectScenePreset.sceneColor = colorBlock.getColorValue()
        //保存当前项目的预设 获得场景预设的id
        val sceneId = BoxMultiHelper.saveScenePreset(projectScenePreset)

        val groupList = BoxMultiHelper.queryGroupListByProjectId(projectId)
        val nodeList = BoxMultiHelper.queryNodeListByProjectId(projectId)
        logD("tagScene", "groupListSize:${groupList.size},nodeListSize:${nodeList.size}")
        // Every group is stored, whatever its mode; unlike nodes, groups are not checked for
        // dynamic modes.
        groupList.forEach { gBean ->
            //保存组网上所有东西到场景预设中...
            val groupScene = ScenePresetCoverUtil.lightGroup2ScenePresetNode(gBean, sceneId)
            BoxMultiHelper.saveNodeScenePreset(groupScene)
            logD("tagScene", "当前组：${gBean.address}")
        }
        val hasDynamicModelStrList = mutableListOf<String>()
        nodeList.forEach { nodeBean ->
            //保存组网上所有东西到场景预设中...
            val index = nodeBean.modeIndex
            logD(
                "tagScene",
                "设备${nodeBean.macAddress},modeIndex:${index},sourceType:${nodeBean.sourceType}"
            )

            // The mesh is searched by MAC first and by mesh address second; when both fail, the
            // node is neither saved nor reported as dynamic.
            var curNodeInfo = FDSMeshApi.getInstance()
                .getFDSNodeInfoByMacAddress(nodeBean.macAddress)
            if (curNodeInfo == null) {
                curNodeInfo = FDSMeshApi.getInstance()
                    .getFDSNodeInfoByMeshAddress(nodeBean.address)
            }
            curNodeInfo?.let {
                val curNodeModeTypeList = ContentCoverUtil.getDeviceShowTypes(context,it)
                // The stored mode index must fall inside the device's list of shown types; e.g.
                // with 5 types, index 3 passes, while -1 or 5 drops the node silently.
                if (index in 0 until curNodeModeTypeList.size) {
                    val alls = getDynamicModels(context)
                    // A node in a dynamic mode is left out of the preset and its mode name is
                    // recorded; two nodes in the same mode add the same name twice.
                    if (alls.contains(curNodeModeTypeList[index])) {
                        hasDynamicModelStrList.add(curNodeModeTypeList[index])
                        logD(
                            "tagScene",
                            "hasDynamicModelStrList添加设备${nodeBean.macAddress}，当前模式：${curNodeModeTypeList[index]}"
                        )
                    } else {
                        val nodeScene =
                            ScenePresetCoverUtil.lightNode2ScenePresetNode(nodeBean, sceneId)
                        BoxMultiHelper.saveNodeScenePreset(nodeScene)
                        logD(
                            "tagScene",
                            "saveNodeScenePreset保存了设备${nodeBean.macAddress}，当前模式：${curNodeModeTypeList[index]},nodeBean.sourceType:${nodeBean.sourceType}"
                        )
                    }
                }
            }
        }
        // The callback runs before the canvas is saved and before onAllFinishCallback, and the
        // preset stays saved without the dynamic nodes.
        if (hasDynamicModelStrList.size > 0) {
            onHasDynamicModelCallback(hasDynamicModelStrList)
        }
        // The pair's first value becomes the canvas uuid and the second the canvas JSON; a canvas
        // row is saved for every preset.
        val canvas = NodeScenePresetCanvas().apply {
            projectSceneId = sceneId
            canvasJsonUuid=canvasJsonPair.first
            canvasJson=canvasJsonPair.second
        }
        BoxMultiHelper.saveNodeScenePresetCanvas(canvas)
        onAllFinishCallback()
    }


    /**
     * Destroys any earlier queue, so two applies never share one, then builds a new queue with the
     * current delay, single-item data mode and auto mode. The handler dispatches by the item's
     * tag: ORDER goes to onOrderAllDeviceInScene, and SWITCH sends an on/off command and counts
     * one step. An item with any other tag is ignored and never counted.
     */
    private fun onSceneDealQueueInit(
        context: Context,
        onDealOneFinishListener: () -> Unit
    ) {
        onSceneQueueClear()
        sceneQueueUtils = DeviceQueueUtils()
        sceneQueueUtils?.let { queue ->
            queue.setIntervalSendTime(sceneDelayMill)
            queue.setMultiDataMode(false)
            queue.setAutoMode(true)
            queue.start { _, deviceList ->
                for (item in deviceList) {
                    when (item.third) {
                        SCENE_APPLY_ORDER -> {
                            onOrderAllDeviceInScene(
                                context, item.first, item.second, onDealOneFinishListener
                            )
                        }
                        SCENE_APPLY_SWITCH -> {
                            val onOff = item.second.isSwitch
                            //发一个，开关指令就好
                            LorretoCommandApi.getInstance().changeLightSwitch(item.first, onOff)
                            onDealOneFinishListener()
                            logD(
                                "tagScene",
                                "${item.second.macAddress},发送了开关命令"
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * 场景应用
     * @param bean 当前要应用的场景
     */
    fun onScenePresetApply(
        context: Context,
        bean: ProjectScenePreset,
        onApplyFinishCallback: (Boolean,NodeScenePresetCanvas?, Boolean, Int) -> Unit
    ) {
        // The result callback receives success, the first canvas row or null, whether the preset
        // had no data, and the offline or unknown count (-1 when no nodes were checked).
        logD("tagScene", "\n\n onScenePresetApply-->开始应用预设场景！\n\n")
        var curSceneQueueDealCount = 0
        var notInSceneDeviceCount = 0
        var isOfflineOrNotExistCount = 0
        val sceneList = BoxMultiHelper.getNodeScenePresetByProjectSceneId(bean.id)
        val nodeScenePresetCanvas = BoxMultiHelper.getNodeScenePresetCanvasByProjectSceneId(bean.id)
        // Every exit goes through this wrapper, so the caller gets the canvas whenever one exists,
        // even on failure.
        val onApplyFinishSubCallback = { success: Boolean, isEmpty: Boolean, infoCount: Int ->
            if (nodeScenePresetCanvas.isNullOrEmpty()){
                onApplyFinishCallback(success,null,isEmpty,infoCount)
            }else{
                val canvasItem=nodeScenePresetCanvas[0]
                onApplyFinishCallback(success,canvasItem,isEmpty,infoCount)
            }
        }
        // With no entries and no canvas, the result is (false, null, true, -1); with no entries
        // but a canvas, control reaches the final else and reports (false, canvas, false, -1).
        if (sceneList.isNullOrEmpty()) {
            if(nodeScenePresetCanvas.isNullOrEmpty()) {
                onApplyFinishSubCallback(false, true, -1)
                logD(
                    "tagScene",
                    "拿不到要应用的场景预设数据列表，sceneList is null?：${sceneList == null} or size=0?:${sceneList.size == 0}"
                )
                return
            }
        }
        if (!sceneList.isNullOrEmpty()){
            val groupList = BoxMultiHelper.queryGroupListByProjectId(bean.projectId)
            val nodeList = BoxMultiHelper.queryNodeListByProjectId(bean.projectId)
            // Without local nodes the apply stops before the queue is built, so nothing is sent.
            if (nodeList.isNullOrEmpty()) {
                onApplyFinishSubCallback(false, false, -1)
                logD("tagScene", "nodeList.isNullOrEmpty()，本地没有节点")
                return
            }
            logD("tagScene", "场景本地groupList：${groupList.size}个，nodeList：${nodeList.size}个")
            // Group entries are counted so the completion target leaves them out; they never enter
            // the queue.
            val groupScenes = sceneList.filter {
                it.isGroup
            }
            logD(
                "tagScene",
                "场景预设中总数是：${sceneList.size}个，groupScenes：${groupScenes.size}个"
            )

            //指令队列初始化
            onSceneDealQueueInit(context) {
                // Each non-group entry is expected to report twice, once when its ORDER item ends
                // and once when its SWITCH item ends, so the target is (entries − groups − entries
                // unknown to the mesh or the project) × 2; e.g. 5 entries, 2 groups, 1 unknown gives 6. The
                // target is re-read on every call, so counts added during the loop below change
                // it.
                curSceneQueueDealCount++
                if (curSceneQueueDealCount >= (sceneList.size - groupScenes.size - notInSceneDeviceCount) * 2) {
                    //全部执行完毕
                    onApplyFinishSubCallback(true, false, isOfflineOrNotExistCount)
                }
                logD(
                    "tagScene",
                    "场景应用当前处理了：${curSceneQueueDealCount}个,应该处理：${(sceneList.size - groupScenes.size - notInSceneDeviceCount) * 2}个"
                )
            }

            //只保存组数据到本地 不发组命令
            for (nodeScene in groupScenes) {
                //以场景预设当中的为准，保存到本地～
                val findGroup = groupList.firstOrNull {
                    it.address == nodeScene.address
                }
                if (findGroup != null) {
                    val lightGroupBean =
                        ScenePresetCoverUtil.scenePresetNode2LightGroup(nodeScene, findGroup)
                    BoxMultiHelper.putGroup(lightGroupBean)
                    logD("tagScene", "group不空，存address：${lightGroupBean.address},但不发组命令")
                }

            }
            // Each node entry's state is written to the local node matched by MAC before any
            // command is sent, so the queued commands read the preset's values; the !! throws if
            // an entry has no MAC.
            for (nodeScene in sceneList) {
                if (nodeScene.isGroup) continue
                logD("tagScene", "预设场景中本次拿到的节点mac:${nodeScene.macAddress}")
                val filterNode = nodeList.firstOrNull {
                    it.macAddress == nodeScene.macAddress
                }
                if (filterNode != null) {
                    //sourceType==1的，目前看做非单灯的，组的数据也传递给它
                    val lightNodeBean =
                        ScenePresetCoverUtil.scenePresetNode2LightNode(nodeScene, filterNode)
                    BoxMultiHelper.putDevice(lightNodeBean)
                }
                val curReadyOpNodeInfo =
                    FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(nodeScene.macAddress!!)
                // An entry is queued only when both the project and the mesh know it. If only the
                // mesh knows it, it is counted as not in the scene; if the mesh does not know it,
                // it is counted as both not in the scene and offline. E.g. entries A (both), B
                // (mesh only), C (neither) give one queued item, notInScene 2, offline 1.
                if (filterNode != null && curReadyOpNodeInfo != null) {
                    //准备处理指令
                    val triple = Triple(filterNode.address, nodeScene, SCENE_APPLY_ORDER)
                    sceneQueueUtils?.addDataAndFirstLoadAutoSend(triple)
                } else if (curReadyOpNodeInfo != null) {
                    notInSceneDeviceCount++
                }
                if (curReadyOpNodeInfo == null) {
                    notInSceneDeviceCount++
                    isOfflineOrNotExistCount++
                    logD("tagScene", "${nodeScene.macAddress}---离线并且不在当前组网了")
                }
                // A node that the mesh knows but marks with state -1 is counted as offline, yet it
                // stays queued; this and the branch above never both count the same entry.
                curReadyOpNodeInfo?.let {
                    if (it.fdsNodeState == -1) {
                        //标记为离线啦～
                        isOfflineOrNotExistCount++
                        logD("tagScene", "${it.macAddress}---离线")
                    }
                }
            }
            // When no entry was queued, notInScene equals the number of non-group entries. E.g. 3
            // node entries all unknown to the mesh give 3 >= 3 and report (false, canvas, false,
            // 3), but only if no step has been counted yet.
            if (notInSceneDeviceCount >= (sceneList.size - groupScenes.size)) {
                //当前组网的节点全部都不在当前的场景预设中存在，所以直接返回~
                if (curSceneQueueDealCount == 0) {
                    onApplyFinishSubCallback(false, false, isOfflineOrNotExistCount)
                    logD("tagScene", "当前组网的节点全部都不在当前的场景预设中存在，所以直接返回~")
                }

            }
        }else{
            // Reached only when there are no entries but a canvas exists.
            onApplyFinishSubCallback(false, false, -1)
        }
    }


    /**
     * 保存到数据库的数据完成，并发送命令结束～
     * */
    private fun onOrderAllDeviceInScene(
        context: Context,
        nodeAddress: Int,
        nodeScenePreset: NodeScenePreset,
        onDealOneFinishListener: () -> Unit
    ) {
        // Tells the end of the method whether a SWITCH item will count the second step of this
        // entry.
        var switchQueued = false
        // When the mesh does not know the address, nothing is sent, and the entry is still counted
        // twice below.
        FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(nodeAddress)?.let { nodeInfo ->
            val lightDeviceBean = BoxMultiHelper.getLightParam(nodeInfo.type)
            val groupInfo = FDSMeshApi.getInstance().getGroupByDeviceAddressFirst(nodeAddress)
            // For sourceType 1, the device's first group is used. The local group's mode is
            // matched against this device type, and a missing light parameter or local group means
            // nothing is sent. With a group but no local group record, the node branch below is
            // skipped as well.
            if (nodeScenePreset.sourceType == 1) {
                groupInfo?.let { group ->
                    val groupLocalNow = BoxMultiHelper.getGroup(group.address)
                    if (lightDeviceBean != null) {
                        groupLocalNow?.let { groupData ->
                            //!!!：判断当前的模式~~~
                            val (modeIndex, sceneIndex) = ContentCoverUtil.findInGroupModeIndexAndNewSymbol2NodeSame(
                                context,
                                lightDeviceBean,
                                groupData.address,
                                groupData.modeIndex,
                                groupData.newEffectSymbol,
                            )
                            val newModeIndex = modeIndex
                            // A missing effect symbol (-1) falls back to 0.
                            val newSceneIndex = if (sceneIndex != -1) sceneIndex else 0

                            // The group has no mode matching this device. The entry is downgraded
                            // to sourceType 0 and queued again as ORDER, where the node branch
                            // below runs.
                            if (newModeIndex == -1) {
                                //不同sourceType状态
                                nodeScenePreset.sourceType = 0
                                //只能单灯模式开了
                                val triple =
                                    Triple(nodeAddress, nodeScenePreset, SCENE_APPLY_ORDER)
                                // The return skips both step calls, so this entry is counted only
                                // when the re-queued item runs through the node branch.
                                sceneQueueUtils?.addDataNotFirstLoad(triple, true)
                                logD(
                                    "tagScene",
                                    "${nodeInfo.macAddress}，组中没有它的模式类型，改为执行单灯数据去了，丢回队列池中等待执行~"
                                )
                                return
                            } else {
                                // The matched mode and symbol are written onto the local group
                                // object and sent to this node's address as group data, but only
                                // while the group is on.
                                if (groupData.isSwitch) {
                                    //执行组命令
                                    groupData.modeIndex = newModeIndex
                                    groupData.newEffectSymbol = newSceneIndex
                                    LightBgControlApi.switchLightControl(
                                        context, nodeAddress, lightDeviceBean, true, groupData
                                    )
                                } else {
                                    logD(
                                        "tagScene",
                                        "组没开灯，不执行组特效了，${nodeInfo.macAddress}"
                                    )
                                }
                                // The group's on/off state is copied onto the entry, so the SWITCH
                                // item turns the node on or off to match the group.
                                nodeScenePreset.isSwitch = groupData.isSwitch
                                //执行组开关状态，统一在这里走，节点重新去发送开或关命令～
                                val triple = Triple(nodeAddress, nodeScenePreset, SCENE_APPLY_SWITCH)
                                sceneQueueUtils?.addDataNotFirstLoad(triple, true)
                                switchQueued = true
                                logD(
                                    "tagScene",
                                    "执行了${nodeInfo.macAddress}发送命令完毕,sourceType:${nodeScenePreset.sourceType},执行了给节点发送组数据的命令"
                                )
                            }

                        } ?: apply {
                            logD("tagScene", "onOrderAll，组数据是空的，执行不下去了")
                        }
                    }
                }
            }
            // Runs for sourceType 0, which includes a downgraded entry on its second pass, and for
            // a device in no group; any other sourceType with a group reaches neither branch.
            if (nodeScenePreset.sourceType == 0 || groupInfo == null) {
                // The local node was already overwritten with the preset state during apply, so
                // its isSwitch and mode come from the preset.
                val nodeData = BoxMultiHelper.getDevice(nodeAddress)
                if (lightDeviceBean != null) {

                    nodeData?.let { node ->
                        if (node.isSwitch) {
                            // Node data is sent only when the saved state is on; off nodes go
                            // straight to the SWITCH item.
                            LightBgControlApi.switchLightControl(
                                context,
                                nodeAddress,
                                lightDeviceBean,
                                false,
                                nodeBean = node
                            )
                        } else {
                            logD(
                                "tagScene",
                                "节点${nodeInfo.macAddress}没开灯，不执行节点特效了"
                            )
                        }
                        nodeScenePreset.isSwitch = node.isSwitch
                        val triple = Triple(nodeAddress, nodeScenePreset, SCENE_APPLY_SWITCH)
                        sceneQueueUtils?.addDataNotFirstLoad(triple, true)
                        switchQueued = true
                        logD(
                            "tagScene",
                            "执行了${nodeInfo.macAddress}发送命令完毕,sourceType:${nodeScenePreset.sourceType},组是空的?${groupInfo == null},执行了给节点发送节点数据的命令"
                        )
                    } ?: apply {
                        logD("tagScene", "onOrderAll，节点数据是空的，执行不下去了")
                    }

                }
            }
        }
        // This runs for every ORDER item but a re-queued downgrade; when no SWITCH item follows,
        // it runs twice so the item still reports its two steps.
        onDealOneFinishListener()
        if (!switchQueued) {
            onDealOneFinishListener()
        }
        logD(
            "tagScene",
            "应用结束节点的毫秒数：${System.currentTimeMillis()}，间隔时间设置是：${sceneDelayMill}ms"
        )
    }

    /**
     * Destroying the queue when the ViewModel is cleared stops items from being sent after the
     * screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        onSceneQueueClear()
    }

    /**
     * Calling it when no queue exists does nothing; after it, items added through the null-safe
     * calls are dropped.
     */
    fun onSceneQueueClear() {
        if (sceneQueueUtils != null) {
            sceneQueueUtils?.destroy()
            sceneQueueUtils = null
        }
    }

    /**
     * These strings are the third element of every queue item and select the handler branch; any
     * other value is never processed or counted.
     */
    companion object {
        const val SCENE_APPLY_ORDER = "scene_apply_order"
        const val SCENE_APPLY_SWITCH = "scene_apply_switch"
    }

}
