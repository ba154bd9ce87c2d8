/*
 * Keeps scene presets for a project of mesh lights: it creates them by saving the current groups
 * and nodes, and it applies them to lights it can reach. Creating copies each group into the
 * store, and each node whose current mode is not in a fixed list of effect modes. Applying writes
 * the preset values back into the local group and node records first. It then pushes each node
 * through one shared timed queue as an ORDER entry, which sends the mode and queues a SWITCH
 * entry, which sends on/off. A closure counts two steps per node and reports completion. Building
 * a new queue destroys the old one, and onCleared destroys the queue as well.
 */
package com.lorreto.ble.mesh.ui.project.viewmodel

import android.content.Context
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.NodeScenePreset
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.ui.light_api.LightBgControlApi
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.lorreto.ble.mesh.ui.scene_preset.util.ScenePresetCoverUtil
import com.lorreto.ble.mesh.util.DeviceQueueUtils
import com.lorreto.sdk.api.FDSMeshApi

/**
 * Holds one queue at a time in sceneQueueUtils, so applying a second preset while one is running
 * replaces the first preset's queue.
 */
class ProjectVM : CommonViewModel() {

    /**
     * Set only by getScenePresetList, so findSceneNameSameOrNot throws
     * UninitializedPropertyAccessException if it is called before that.
     */
    lateinit var scenePresetList: List<ScenePresetModel>

    /**
     * Each entry is (mesh address, node preset, SCENE_APPLY_ORDER or SCENE_APPLY_SWITCH). The
     * field is null until the first apply and again after onSceneQueueClear.
     */
    private var sceneQueueUtils: DeviceQueueUtils<Triple<Int, NodeScenePreset, String>>? = null
    /**
     * Read only when the queue is built, so a new value takes effect on the next apply.
     */
    var sceneDelayMill: Long = 400L//预设场景下发指令的时间间隔

    /**
     * Tags carried in the third element of each queue entry; the queue callback picks the action
     * by these exact strings.
     */
    companion object {
        const val SCENE_APPLY_ORDER = "scene_apply_order"
        const val SCENE_APPLY_SWITCH = "scene_apply_switch"
    }

    //检查名称重复的情况
    fun findSceneNameSameOrNot(inputName: String):Boolean{
        // Exact, case-sensitive comparison against the cached list; a preset with a null name
        // never matches.
        scenePresetList.forEach {
            if (inputName == it.projectScenePreset?.sceneName){
                return true
            }
        }
        return false
    }

    /**
     * Wraps each stored row in a ScenePresetModel and also caches the list for later name checks.
     */
    fun getScenePresetList( curProjectId: Long): List<ScenePresetModel> {
        val source = BoxMultiHelper.queryScenePresetList(curProjectId)
        val result = ArrayList<ScenePresetModel>()
        for (sceneData in source){
            result.add(ScenePresetModel(sceneData))
        }
        scenePresetList = result
        return result
    }

    fun onScenePresetCreate(context: Context,
                            projectId: Long,
                            scenePresetName: String,
                            colorBlock: ColorBlock,
                            onHasDynamicModelCallback : (List<String>)->Unit,
                            onAllFinishCallback: ()->Unit
    ) {
        // The preset row is saved first, because every group and node row below is linked to the
        // saved preset.
        val projectScenePreset = ProjectScenePreset()
        projectScenePreset.projectId = projectId
        projectScenePreset.sceneName = scenePresetName
        projectScenePreset.sceneColor = colorBlock.colorValue
        //保存场景预设
        val scenePreset = BoxMultiHelper.saveScenePreset(projectScenePreset)

        //保存组
        val groupList = BoxMultiHelper.queryGroupListByProjectId(projectId)
        // Groups are saved with no reachability check; nodes are filtered below.
        val nodeList = BoxMultiHelper.queryNodeListByProjectId(projectId)
        logD("tagScene","groupListSize:${groupList.size},nodeListSize:${nodeList.size}")

        for (group in groupList) {
            val lightGroupScenePreset =
                ScenePresetCoverUtil.lightGroup2ScenePresetNode(group, scenePreset)
            BoxMultiHelper.saveNodeScenePreset(lightGroupScenePreset)

            logD("tagScene", "当前组：" + group.address)
        }

        //保存非动态模式设备
        val hasDynamicModelStrList = arrayListOf<String>()
        // A node is skipped silently when no mesh info is found by MAC or mesh address, or when
        // its modeIndex is outside the list of modes shown for the device.
        for (light in nodeList) {
            val modeIndex =  light.modeIndex
            val macAddress = light.macAddress
            logD("tagScene","设备${light.macAddress},modeIndex:$modeIndex,sourceType:${light.sourceType}")
            // Falls back to the mesh address when the lookup by MAC returns null.
            var nodeFds = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(macAddress)
            if (nodeFds == null) {
                nodeFds = FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(light.address)
            }
            if (nodeFds != null) {
                val modelsOfCurrentDevice = ContentCoverUtil.getDeviceShowTypes(context, nodeFds)
                //先判断modeIndex有效性，可能出现-1
                if (modeIndex<0 || modeIndex>=modelsOfCurrentDevice.size){
                    continue
                }
                //判断当前模式是不是动态特效，是就过滤不保存
                val dynamicTypes = getDynamicModels(context)
                // A node in an effect mode only adds the mode's label to the list and is not
                // saved. Two nodes in the same mode add the same label twice.
                if (dynamicTypes.contains(modelsOfCurrentDevice[modeIndex])){
                    hasDynamicModelStrList.add(modelsOfCurrentDevice[modeIndex])
                    logD("tagScene", "hasDynamicModelStrList添加设备${light.macAddress}，当前模式：${modelsOfCurrentDevice[modeIndex]}")
                }else{
                    val lightScenePreset =
                        ScenePresetCoverUtil.lightNode2ScenePresetNode(light, scenePreset)
                    BoxMultiHelper.saveNodeScenePreset(lightScenePreset)
                    logD(
                        "tagScene", "saveNodeScenePreset保存了设备" + light.macAddress + "，当前模式：" +
                                modelsOfCurrentDevice[modeIndex] + ",nodeBean.sourceType:" + light.sourceType
                    )
                }
            }
        }
        // Both callbacks run synchronously before the method returns. The dynamic-mode callback
        // runs only when at least one node was left out, and the finish callback always runs.
        if (hasDynamicModelStrList.size>0){
            onHasDynamicModelCallback(hasDynamicModelStrList)
        }
        onAllFinishCallback()
    }


    /**
     * Picks seven fixed positions from the scene_type string array, so that array needs at least
     * 14 entries or this throws. Mode labels are compared as strings against these entries.
     */
    private fun getDynamicModels(context: Context):List<String>{
        val typesArr = context.resources.getStringArray(R.array.scene_type)
        val dynamicList = mutableListOf<String>()
        //scene_type 中属于动态特效的模式
        dynamicList.add(typesArr[2])
        dynamicList.add(typesArr[7])
        dynamicList.add(typesArr[9])
        dynamicList.add(typesArr[10])
        dynamicList.add(typesArr[11])
        dynamicList.add(typesArr[12])
        dynamicList.add(typesArr[13])
        return dynamicList
    }
    /**
     * Only the owner of the onSceneNextListener callback knows when a node is done; this method
     * only routes queue entries to the right action.
     */
    private fun onSceneDealQueueInit(context: Context, onSceneNextListener: () -> Unit) {
        // Destroys any queue left from an earlier apply, so stale entries never reach the new
        // counter.
        onSceneQueueClear()
        sceneQueueUtils = DeviceQueueUtils()//设备队列工具，给每个单独设备发送时做缓存（地址，场景节点预设类，指令码）
        sceneQueueUtils!!.setIntervalSendTime(sceneDelayMill)//发送间隔时间
        sceneQueueUtils!!.setMultiDataMode(false)
        sceneQueueUtils!!.setAutoMode(true)//添加第一条数据第一次自动发送
        // The callback loops over whatever list the queue hands over. Each ORDER entry triggers
        // the listener once or twice through onOrderAllDeviceInScene, and each SWITCH entry
        // triggers it once.
        sceneQueueUtils!!.start { _: Boolean, list: List<Triple<Int, NodeScenePreset, String>> ->
            for (index in list.indices) {
                val code = list[index].third
                if (code == SCENE_APPLY_ORDER) {
                    onOrderAllDeviceInScene(context, list[index].first, list[index].second) {
                        onSceneNextListener()
                    }
                } else if (code == SCENE_APPLY_SWITCH) {
                    // Sends the isSwitch value that onOrderAllDeviceInScene copied into the preset
                    // from the stored group or node.
                    LorretoCommandApi.getInstance().changeLightSwitch(
                        list[index].first,
                        list[index].second.isSwitch
                    )
                    onSceneNextListener()
                    logD(
                        "tagScene",
                        "${list[index].second.macAddress},发送了开关命令"
                    )

                }
            }
        }
    }
    /**
     * 应用预设场景
     */
    fun onScenePresetApply(context: Context, bean: ProjectScenePreset, onApplyFinishCallback: (Boolean,Boolean,Int)->Unit) {
        logD("tagScene", "\n\n onScenePresetApply-->开始应用预设场景！\n\n")
        //执行指令中使用getDevice是从缓存中拿出来的数据，所以需要先将数据缓存下来
        //代表当前处理场景队列过了多少个
        var curSceneQueueDealCount = 0
        //离线或不在当前组网中的设备数量
        var onTimeCount = 0
        // Counts scene nodes that will never be queued. Both it and onTimeCount are captured by
        // the queue closure, so the closure sees their value at each call.
        var notInSceneDeviceCount = 0

        // The callback's arguments are (finished, no preset data, offline count); -1 means no
        // count was made.
        val sceneList = BoxMultiHelper.getNodeScenePresetByProjectSceneId(bean.id)
        if (!sceneList.isNullOrEmpty()) {

            val groupList = BoxMultiHelper.queryGroupListByProjectId(bean.projectId)
            val nodeList = BoxMultiHelper.queryNodeListByProjectId(bean.projectId)

            // With no local nodes nothing could be addressed, so the method reports failure and
            // stops before any queue is built.
            if (nodeList.isNullOrEmpty()){
                onApplyFinishCallback(false,false,-1)
                logD("tagScene", "nodeList.isNullOrEmpty()，本地没有节点")
                return
            }

            logD(
                "tagScene", "场景本地groupList：" + groupList.size + "个"+
                        "，nodeList：" + nodeList.size + "个"
            )

            //所有scene场景预设中的group
            val groupScenes = sceneList.filter { it.isGroup }

            logD("tagScene", "场景预设中总数是：" + sceneList.size + "个"+
                        "，groupScenes：" + groupScenes.size + "个")
            //执行应用场景的队列
            onSceneDealQueueInit(context) {
                //只要执行到这里即处理完成一个设备
                curSceneQueueDealCount++
                val shouldDealCount = (sceneList.size - groupScenes.size - notInSceneDeviceCount)*2//每个节点要处理指令和开关两次
                // This is >= and not ==, so the success callback can fire again on any later steps
                // past the target.
                if (curSceneQueueDealCount >= shouldDealCount) {
                    onApplyFinishCallback(true,false,onTimeCount)
                }
                logD(
                    "tagScene",
                    "场景应用当前处理了：" + curSceneQueueDealCount + "个,应该处理："
                            + shouldDealCount + "个"
                )
            }

            //先保存group
            groupScenes.forEach {
                val address = it.address
                // A preset group with no matching local group is skipped. The stored group is what
                // the group path in onOrderAllDeviceInScene reads back.
                val getGroup = groupList.firstOrNull { group -> group.address == address }
                if (getGroup != null){
                    val lightGroup = ScenePresetCoverUtil.scenePresetNode2LightGroup(it, getGroup)
                    BoxMultiHelper.putGroup(lightGroup)
                    logD("tagScene", "group不空，存address：" + lightGroup.address+",但不发组命令")
                }
            }

            // Group rows were handled above; only node rows are stored, queued or counted here.
            for (nodeScene in sceneList) {
                if (nodeScene.isGroup) {
                    continue
                } else {
                    logD(
                        "tagScene",
                        "预设场景中本次拿到的节点mac:" + nodeScene.macAddress
                    )
                    //先保存节点的数据，用于应用场景中数据的读取
                    val nodeFromScanList = nodeList.firstOrNull { it.macAddress == nodeScene.macAddress }
                    // Storing the merged node record before queueing lets the node path read the
                    // preset values back through getDevice.
                    if (nodeFromScanList != null){
                        val lightNode =
                            ScenePresetCoverUtil.scenePresetNode2LightNode(nodeScene, nodeFromScanList)
                        BoxMultiHelper.putDevice(lightNode)
                    }

                    // Throws if a node row has a null MAC.
                    val nodeFds = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(nodeScene.macAddress!!)
                    // A node is queued only when it is both in the local list and known to the
                    // mesh. In that case the local record's address is used, not the preset's.
                    if (nodeFromScanList != null && nodeFds != null){
                        //取本次组网扫描的设备地址去做命令的发送
                        val orderTriple = Triple(nodeFromScanList.address, nodeScene, SCENE_APPLY_ORDER)
                        sceneQueueUtils?.addDataAndFirstLoadAutoSend(orderTriple)
                    } else if (nodeFds != null) {
                        notInSceneDeviceCount++
                    }
                    // A node unknown to the mesh counts once as offline and once as never queued.
                    // A node known to the mesh but absent locally counts only as never queued.
                    if (nodeFds == null){
                        onTimeCount++
                        notInSceneDeviceCount++//不在场景中的设备数量也加一下
                        logD("tagScene", nodeScene.macAddress+"---离线并且不在当前组网了")
                    }
                    // A node with state -1 is still queued if it is local; it only raises the
                    // offline count.
                    if (nodeFds!= null && nodeFds.fdsNodeState==-1){
                        onTimeCount++ //离线的情况也要加一次
                        logD("tagScene", nodeFds.macAddress+"---离线")
                    }


                }
            }
            //当前组网的节点全部都不在当前的场景预设中存在的情况
            if (notInSceneDeviceCount>= sceneList.size - groupScenes.size &&
                curSceneQueueDealCount==0){
                // Runs only if no step has been counted yet, for example when every node row was
                // unreachable. It reports finished = false with the offline count.
                onApplyFinishCallback(false,false,onTimeCount)
                logD("tagScene", "当前组网的节点全部都不在当前的场景预设中存在，所以直接返回~")
            }
        } else {
            // Reached when the preset has no node or group rows at all.
            onApplyFinishCallback(false,true,-1)
            logD(
                "tagScene",
                "拿不到要应用的场景预设数据列表，sceneList is null?：" + (sceneList == null) + " or size=0?:" + (sceneList.size == 0 )
            )
        }
    }

    /**
     * 应用场景预设时指定当前节点需要变成预设时候的模式，并将该节点加入队列，在指定间隔中进行指令集的下发
     */
    private fun onOrderAllDeviceInScene(
        context: Context,
        nodeAddress: Int,
        nodeScenePreset: NodeScenePreset,
        onDealOneFinishListener:()->Unit
    ) {
        //根据节点地址拿到本次扫描中节点的设备信息
        val fdsNode = FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(nodeAddress)
        // Tracks whether a SWITCH entry was queued, which decides if the listener must fire a
        // second time at the end.
        var switchQueued = false

        if (fdsNode != null) {
            //灯的参数
            val lightDevice = BoxMultiHelper.getLightParam(fdsNode.type)
            //设备所在的第一个组
            val groupOfCurrent = FDSMeshApi.getInstance().getGroupByDeviceAddressFirst(nodeAddress)
            // Group path: only for sourceType 1 when the device belongs to a group. With a group
            // present and sourceType neither 0 nor 1, neither path runs and the node only advances
            // the counter.
            if (nodeScenePreset.sourceType == 1 && groupOfCurrent != null) {
                val curGroup = groupOfCurrent
                //取本地保存的组信息进行下发指令
                val lightGroup = BoxMultiHelper.getGroup(curGroup.address)
                if (lightDevice != null) {
                    if (lightGroup != null) {
                        val findNode2GroupSameResult = ContentCoverUtil.findInGroupModeIndexAndNewSymbol2NodeSame(context, lightDevice,
                            lightGroup.address, lightGroup.modeIndex,lightGroup.newEffectSymbol)
                        val targetModeIndex = findNode2GroupSameResult.first
                        // A symbol of -1 becomes 0; the mode index is kept as found.
                        val targetEffectSymbol = if (findNode2GroupSameResult.second != -1)findNode2GroupSameResult.second else 0
                        if (targetModeIndex== -1){
                            //一个模式都没有就降级成普通灯数据发送
                            nodeScenePreset.sourceType = 0
                            val triple = Triple(nodeAddress, nodeScenePreset, SCENE_APPLY_ORDER)
                            // Changing sourceType on this shared preset object makes the re-queued
                            // ORDER entry take the node path. Returning here skips the listener,
                            // so this node adds no steps until that entry runs.
                            sceneQueueUtils?.addDataNotFirstLoad(triple, true)
                            logD(
                                "tagScene",
                                fdsNode.macAddress+"，组中没有它的模式类型，改为执行单灯数据去了，丢回队列池中等待执行~"
                            )
                            return
                        }else{
                            //只有在开了灯才发送，不然通知后面执行下一个
                            if (lightGroup.isSwitch){
                                // These values change only the in-memory group passed to the light
                                // control; the stored group is not updated here.
                                lightGroup.modeIndex = targetModeIndex
                                lightGroup.newEffectSymbol = targetEffectSymbol
                                LightBgControlApi.switchLightControl(context,nodeAddress,lightDevice,true,lightGroup)
                            }else{
                                logD(
                                    "tagScene",
                                    "组没开灯，不执行组特效了，"+ fdsNode.macAddress
                                )
                            }
                            // The SWITCH entry sends on/off after the effect. For example, a group
                            // stored as off sends no effect and only a switch-off.
                            nodeScenePreset.isSwitch = lightGroup.isSwitch
                            val orderTriple = Triple(nodeAddress, nodeScenePreset, SCENE_APPLY_SWITCH)
                            sceneQueueUtils?.addDataNotFirstLoad(orderTriple, true)
                            switchQueued = true
                            logD(
                                "tagScene",
                                ("执行了" + fdsNode.macAddress
                                        + "发送命令完毕,sourceType:" + nodeScenePreset.sourceType
                                        + ",执行了给节点发送组数据的命令")
                            )
                        }
                    }else{
                        logD("tagScene", "onOrderAll，组数据是空的，执行不下去了")
                    }
                }
            }
            // Read after the group branch; a node downgraded there returns early and reaches this
            // branch when its re-queued entry runs.
            if (nodeScenePreset.sourceType == 0 ||
                groupOfCurrent == null) {
                // Reads the node record stored earlier by onScenePresetApply, so a node without
                // one logs and queues no SWITCH.
                val node = BoxMultiHelper.getDevice(nodeAddress)
                if (lightDevice != null) {
                    if (node != null) {
                        //只有在开了灯才发送，不然通知后面执行下一个
                        if (node.isSwitch){
                            LightBgControlApi.switchLightControl(context,nodeAddress,lightDevice,false,null,node)
                        }else{
                            logD(
                                "tagScene",
                                "节点"+fdsNode.macAddress+"没开灯，不执行节点特效了"
                            )
                        }
                        // The SWITCH entry carries the node's stored on/off state.
                        nodeScenePreset.isSwitch = node.isSwitch
                        val orderTriple = Triple(nodeAddress, nodeScenePreset, SCENE_APPLY_SWITCH)
                        sceneQueueUtils?.addDataNotFirstLoad(orderTriple, true)
                        switchQueued = true
                        logD(
                            "tagScene", ("执行了" + fdsNode.macAddress
                                            + "发送命令完毕,sourceType:" + nodeScenePreset.sourceType
                                            + ",组是空的?" + (groupOfCurrent == null)
                                            + ",执行了给节点发送节点数据的命令")
                        )
                    }else{
                        logD("tagScene", "onOrderAll，节点数据是空的，执行不下去了")
                    }
                }
            }
        }
        // Runs on every path except a re-queued downgrade; when no SWITCH entry follows, it runs
        // twice so the node still advances the counter by two.
        onDealOneFinishListener()
        // With no SWITCH queued (missing light parameters or records, or no path taken), the
        // second call keeps the two-steps-per-node count in step with shouldDealCount.
        if (!switchQueued) {
            onDealOneFinishListener()
        }
        logD(
            "tagScene",
            "应用结束节点的毫秒数：" + System.currentTimeMillis() + "，间隔时间设置是：" + sceneDelayMill + "ms"
        )
    }



    /**
     * Destroys the queue so its timed sends stop once the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        onSceneQueueClear()
    }

    /**
     * Safe to call repeatedly; after the first call the field is null and nothing happens.
     */
    fun onSceneQueueClear(){
        if (sceneQueueUtils!=null){
            sceneQueueUtils!!.destroy()
            sceneQueueUtils = null
        }
    }
}
