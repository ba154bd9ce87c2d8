/*
 * Moves old group and node records into new FixtureNode rows, each with its own FixtureLightJson,
 * then deletes the old rows, renames the demo project and rebuilds scene presets. Separate repair
 * passes then fill missing node and group fields from FDSMeshApi and turn stored mode indexes into
 * mode types. onFixStudioProjectFixtureNode changes FixtureNode objects in place.
 * onFixScenePresetList, which must run after it, reads the parentAddress values it wrote through a
 * second list that holds the same objects. MigrateType picks the work: Migrate converts modeType,
 * any type but Fix reorders group priorities and rewrites presets, and Fix only fills gaps and
 * defaults.
 */
package com.lorreto.ble.database

import android.text.TextUtils
import com.lorreto.ble.database.table.BaseModeByEffectImpl
import com.lorreto.ble.database.table.BaseNodeImpl
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.bean.upload.UploadFixture
import com.lorreto.ble.mesh.impl.OnMigrateCompleteCallback
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ktx.toRgbHexColorString
import com.lorreto.ble.mesh.modelfixture.AudioEffectJson
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel
import com.lorreto.ble.mesh.modelfixture.CctSliceJson
import com.lorreto.ble.mesh.modelfixture.ColorChipJson
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson
import com.lorreto.ble.mesh.modelfixture.FXBombJson
import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson
import com.lorreto.ble.mesh.modelfixture.FXCandleJson
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson
import com.lorreto.ble.mesh.modelfixture.FXFireJson
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson
import com.lorreto.ble.mesh.modelfixture.FXFlashJson
import com.lorreto.ble.mesh.modelfixture.FXLightingJson
import com.lorreto.ble.mesh.modelfixture.FXMusicJson
import com.lorreto.ble.mesh.modelfixture.FXPartyJson
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson
import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson
import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson
import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson
import com.lorreto.ble.mesh.modelfixture.FXSosJson
import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson
import com.lorreto.ble.mesh.modelfixture.FXWeldJson
import com.lorreto.ble.mesh.modelfixture.HSIModel
import com.lorreto.ble.mesh.modelfixture.OldLightModel
import com.lorreto.ble.mesh.modelfixture.RgbModel
import com.lorreto.ble.mesh.modelfixture.TempModel
import com.lorreto.ble.mesh.modelfixture.XyModel
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.fixture_preset.util.createPresetUuid
import com.lorreto.ble.mesh.ui.home.FixtureSourceType
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Log tag shared by every logD call in these functions.
 */
const val TAG = "onMigrateBoxDatabaseInfo"
/**
 * 数据库bean对象旧版本中灯控信息迁移到新版本灯控信息
 */
fun CoroutineScope.onMigrateBoxDatabaseInfo(
    callback: OnMigrateCompleteCallback
) {
    // No dispatcher is given, so this runs on the scope's own dispatcher. Groups, nodes, the demo
    // project and presets are handled in that order, and the callback at the end fires only after
    // all four are done.
    launch {

        // When the group table is empty, the loop is skipped and only a log line is written.
        val groupCount = MineBox.groupBeanBox().count()
        if (groupCount > 0) {
            // 已迁移数量
            var groupMigrateOverCount = -1
            // 扫描处理所有要迁移的组
            val queryToArray = MineBox.groupBeanBox().all
            // Loops up to the count read above over the list returned by all. Each old group
            // becomes a FixtureNode, and the id returned by syncFixtureNode2DataBase links the
            // group's FixtureLightJson row. A null groupName becomes an empty productName, and
            // isShow carries over as isExpand.
            for (i in 0 until groupCount.toInt()) {
                groupMigrateOverCount = i
                val oldGroupBean: GroupBean = queryToArray[i]
                // 把旧版组bean对象迁移到新版组灯控bean
                val newGroupId = FixtureNode(
                    projectId = oldGroupBean.projectId,
                    productName = (oldGroupBean.groupName ?: ""),
                    address = oldGroupBean.address,
                    isGroup = true,
                    timeStamp = System.currentTimeMillis(),
                    isExpand = oldGroupBean.isShow
                ).syncFixtureNode2DataBase()
                // 把组存储到DB
                syncMigrateFixtureLightJsonBean(
                    newGroupId,
                    oldGroupBean.projectId,
                    oldGroupBean
                ).syncFixtureLightJson2DataBase()
            }
            // 直接移除所有组
            MineBox.groupBeanBox().removeAll()
            // The counter starts at -1 and holds the last index entered, so adding 1 gives the
            // number handled: with 3 groups it ends at 2 and the log shows 3.
            logD(
                TAG,
                "BoxData,组迁移完毕：需要执行${groupCount}个,执行了：${groupMigrateOverCount + 1}个"
            )
        } else {
            logD(TAG, "BoxData,没有组可以迁移")
        }

        val nodeCount = MineBox.nodeBeanBox().count()
        if (nodeCount > 0) {
            // 已迁移数量
            var nodeMigrateOverCount = -1
            // 扫描处理所有的节点fixtureNodeBean
            val queryToArray = MineBox.nodeBeanBox().all
            // Same pattern as the group loop. Each old node becomes a non-group FixtureNode that
            // keeps its priority, sourceType, symbol (as deviceType) and isTop flag.
            for (i in 0 until nodeCount.toInt()) {
                nodeMigrateOverCount = i
                // Precondition: a demo-project node with isInGroup set must have a non-null
                // groupId, because the !! below throws otherwise and stops the whole migration
                // coroutine.
                val oldNodeBean: NodeBean = queryToArray[i]
                // demo工程中在组内的节点沿用老组id，其余为0
                val inGroupId =
                    if (oldNodeBean.projectId == BoxMultiHelper.demoProjectId && oldNodeBean.isInGroup) oldNodeBean.groupId!! else 0L
                // 把旧版节点bean对象迁移到新版节点灯控bean
                val newNodeId = FixtureNode(
                    projectId = oldNodeBean.projectId,
                    parentId = inGroupId,
                    productName = oldNodeBean.productName,
                    address = oldNodeBean.address,
                    macAddress = oldNodeBean.macAddress,
                    isGroup = false,
                    priority = oldNodeBean.priority,
                    sourceType = oldNodeBean.sourceType,
                    deviceType = oldNodeBean.symbol,
                    timeStamp = System.currentTimeMillis(),
                    isTop = oldNodeBean.isTop
                ).syncFixtureNode2DataBase()
                // 把新节点存储到DB
                syncMigrateFixtureLightJsonBean(
                    newNodeId,
                    oldNodeBean.projectId,
                    oldNodeBean
                ).syncFixtureLightJson2DataBase()
            }
            // 直接移除所有节点
            MineBox.nodeBeanBox().removeAll()
            logD(
                TAG,
                "BoxData,节点迁移完毕：需要执行${nodeCount}个,执行了：${nodeMigrateOverCount + 1}个"
            )
        } else {
            logD(TAG, "BoxData,没有节点可以迁移")
        }

        // 老版demo工程，补充[UUID]
        val demoProject = BoxMultiHelper.queryProject(BoxMultiHelper.demoProjectId)
        // Only a demo project whose title is not already Demo is changed. The missing diagram UUID
        // is added only inside this branch, so a project already titled Demo gets no UUID here.
        if (demoProject != null && demoProject.title != "Demo") {
            demoProject.title = "Demo"
            if (demoProject.diagramProjectUUID.isNullOrBlank()) {
                // Creates a new diagram project file, appends one scene named Demo to its scenes
                // array, saves it, and stores the file name as diagramProjectUUID.
                val diagramProjectJsonFileName =
                    DiagramUtils.createDiagramProjectJsonFile(MineApp.getAppContext(), true)
                val diagramProjectJson =
                    DiagramUtils.getDiagramProjectJson(diagramProjectJsonFileName)
                val diagramScenesJsonArray = diagramProjectJson.getJSONArray("scenes")
                diagramScenesJsonArray.add(DiagramUtils.createDiagram("Demo"))
                diagramProjectJson["scenes"] = diagramScenesJsonArray
                DiagramUtils.saveDiagramProjectJson(diagramProjectJsonFileName, diagramProjectJson)
                demoProject.diagramProjectUUID = diagramProjectJsonFileName
                logD(TAG, "旧版demo数据无uuid,补充了布光图数据")
            }
            // Saves the renamed project, whether or not a diagram UUID was just added.
            MineBox.projectBox().put(demoProject)
        }

        // 老版预设需要补充[UUID],名字可能变化
        MineBox.projectScenePresetBox().all.listIterator().forEach {
            // Each old preset gets a UUID if it has none. It takes sceneName as its name when that
            // is not blank, and a non-zero sceneColor is turned into a hex string.
            if (it.uuid.isNullOrBlank()) {
                it.uuid = createPresetUuid()
            }
            if (it.sceneName.isNotBlank()) {
                it.name = it.sceneName
            }
            if (it.sceneColor != 0) {
                it.hexString = it.sceneColor.toRgbHexColorString()
            }
            // Reads the per-node presets of this scene preset and packs them into presetJson. When
            // there are none, presetJson stays as it was and fixturesNumber becomes 0.
            val newJson = BoxMultiHelper.queryNodeScenePresetByProjectSceneId(it.id)
            if (newJson.isNotEmpty()) {
                it.presetJson = BoxCoverUtil.deprecatedScenePresetListNode2UploadNodeList(
                    it.projectId,
                    newJson
                ).toJson()
            }
            it.fixturesNumber = newJson.size
            it.syncProjectScenePreset2Db()
        }
        // 子预设无需再迁移，一起打包到了新版预设中，清空子节点预设表
        MineBox.nodeScenePresetBox().removeAll()
        // Both per-node preset tables are cleared only after every scene preset above has been
        // rewritten, because that loop reads from them.
        MineBox.nodeScenePresetCanvasBox().removeAll()

        // Called inside the coroutine, on the scope's dispatcher.
        callback.onMigrateComplete()
    }
}

/**
 * Builds an unsaved FixtureLightJson for the new fixture id by copying every mode and effect
 * sub-object from the old group or node; the caller saves it. modeIndex is copied unchanged into
 * modeType, which is why the repair pass later converts it when the type is Migrate.
 */
fun syncMigrateFixtureLightJsonBean(
    fixtureNodeId: Long, projectId: Long, item: BaseNodeImpl
): FixtureLightJson {
    val fixtureLightJson = FixtureLightJson(
        fixtureNodeId = fixtureNodeId,
        projectId = projectId,
        newEffectSymbol = item.newEffectSymbol,
        modeType = item.modeIndex,
        isSwitch = item.isSwitch,

        rgbFadeInJson = item.rgbFadeInJson,
        rgbFlowJson = item.rgbFlowJson,
        lightingJson = item.lightingJson,
        sosJson = item.sosJson,
        candleJson = item.candleJson,
        fireJson = item.fireJson,
        brokenBulbJson = item.brokenBulbJson,
        patrolWagonJson = item.patrolWagonJson,
        flashJson = item.flashJson,
        televisionJson = item.televisionJson,
        bombJson = item.bombJson,
        rgbChaseJson = item.rgbChaseJson,
        partyJson = item.partyJson,
        rgbCycleJson = item.rgbCycleJson,
        fireworksJson = item.fireworksJson,
        cloudyJson = item.cloudyJson,
        weldJson = item.weldJson,

        pixelCandleJson = item.pixelCandleJson,
        pixelFireJson = item.pixelFireJson,
        audioEffectJson = item.audioEffectJson,
        fxMusicJson = item.fxMusicJson,

        cctJson = item.cctJson,
        rgbJson = item.rgbJson,
        hsiJson = item.hsiJson,
        tempJson = item.tempJson,
        xyJson = item.xyJson,
        oldLightJson = item.oldLightJson,

        colorChipJson = item.colorChipJson,
        dimmingModeJson = item.dimmingModeJson,
        cctSliceJson = item.cctSliceJson,

        intensityJson = item.intensityJson
    )

    // cctSelfieJson and electronicControlJson are read from the concrete NodeBean or GroupBean.
    // Any other BaseNodeImpl leaves them at FixtureLightJson's own values.
    if (item is NodeBean) {
        fixtureLightJson.cctSelfieJson = item.cctSelfieJson
        fixtureLightJson.electronicControlJson = item.electronicControlJson
    }
    if (item is GroupBean) {
        fixtureLightJson.cctSelfieJson = item.cctSelfieJson
        fixtureLightJson.electronicControlJson = item.electronicControlJson
    }

    val colorChipJson = fixtureLightJson.colorChipJson
    if (colorChipJson != null) {
        // 脏数据，纯数字品牌id，清空
        if (colorChipJson.brand.isNotBlank() && TextUtils.isDigitsOnly(colorChipJson.brand)) {
            colorChipJson.brand = ""
        }
    }

    return fixtureLightJson
}

/**
 * Turns an old mode index into a mode type by reading the device's modeType string list at that
 * index. With the list ["1","3","5"], index 2 gives 5; index 0 or 3 gives 1, and a non-numeric
 * entry also gives 1. A null lightParam acts as an empty list and always gives 1.
 */
private fun fixFixtureModeIndex2ModeType(lightParam: LightDeviceBean?, index: Int): Int {
    val list = lightParam?.modeType ?: emptyList<String>()
    if (index <= 0 || index >= list.size) return 1

    return try {
        list[index].toInt()
    } catch (e: Exception) {
        1
    }
}

/**
 * 灯控json中缺失的各模式参数补上默认值
 */
private fun BaseModeByEffectImpl.fillDefaultLightJson() {
    newEffectSymbol = newEffectSymbol
    modeType = modeType
    // A null sub-object is replaced by a default instance and an existing one is kept, so a second
    // run changes nothing.
    rgbFadeInJson = rgbFadeInJson ?: FXRgbFadeInJson()
    rgbFlowJson = rgbFlowJson ?: FXRgbFlowJson()
    lightingJson = lightingJson ?: FXLightingJson()
    sosJson = sosJson ?: FXSosJson()
    candleJson = candleJson ?: FXCandleJson()
    fireJson = fireJson ?: FXFireJson()
    brokenBulbJson = brokenBulbJson ?: FXBrokenBulbJson()
    fireworksJson = fireworksJson ?: FXFireworksJson()
    patrolWagonJson = patrolWagonJson ?: FXPatrolWagonJson()
    flashJson = flashJson ?: FXFlashJson()
    televisionJson = televisionJson ?: FXTelevisionJson()
    bombJson = bombJson ?: FXBombJson()
    rgbChaseJson = rgbChaseJson ?: FXRgbChaseJson()
    partyJson = partyJson ?: FXPartyJson()
    rgbCycleJson = rgbCycleJson ?: FXRgbCycleJson()
    cloudyJson = cloudyJson ?: FXCloudyJson()
    weldJson = weldJson ?: FXWeldJson()
    cctJson = cctJson ?: CctModel()
    rgbJson = rgbJson ?: RgbModel()
    hsiJson = hsiJson ?: HSIModel()
    tempJson = tempJson ?: TempModel()
    xyJson = xyJson ?: XyModel()
    oldLightJson = oldLightJson ?: OldLightModel()
    intensityJson = intensityJson ?: Brightness()
    pixelFireJson = pixelFireJson ?: FXPixelFireJson()
    pixelCandleJson = pixelCandleJson ?: FXPixelCandleJson()
    fxMusicJson = fxMusicJson ?: FXMusicJson()
    audioEffectJson = audioEffectJson ?: AudioEffectJson()
    colorChipJson = colorChipJson ?: ColorChipJson()
    dimmingModeJson = dimmingModeJson ?: DimmingModeJson()
    cctSliceJson = cctSliceJson ?: CctSliceJson()
    cctSelfieJson = cctSelfieJson ?: CctSelfieModel()
    electronicControlJson = electronicControlJson ?: ElectronicControlJson()
}

/**
 * 修复工程道具
 *
 * 节点：补全mac、设备类型、名称及所属组，补全灯控参数
 * 组：重排优先级，补全名称和灯控参数
 * 迁移时把灯控的modeIndex换算为modeType
 */
private fun onFixStudioProjectFixtureNode(
    migrateType: MigrateType,
    isImportMeshJson: Boolean,
    fixtureNodeList: List<FixtureNode>,
    fixtureNodeListCopy: List<FixtureNode>
) {
    // Priority counter for groups. When migrateType is not Fix, groups get 10000, 9999, 9998 and
    // so on in list order.
    var nodePro = 10000
    fixtureNodeList.forEach { nodeFixtureNode ->
        // 修复：网络和本地的数据mac存储为空， 以及type类型 为空的问题。
        if (nodeFixtureNode.isGroup.not()) {
            var fdsNodeInfo: FDSNodeInfo? = null
            // Mesh lookups run only when isImportMeshJson is true. Otherwise fdsNodeInfo stays
            // null, and the fallbacks below use empty strings or the light parameter table.
            if (isImportMeshJson) {
                fdsNodeInfo = FDSMeshApi.instance.getFDSNodeInfoByMeshAddress(
                    nodeFixtureNode.address
                )
                val parentGroup: FDSGroupInfo? = FDSMeshApi.instance.getGroupByDeviceAddressFirst(
                    nodeFixtureNode.address
                )
                // Only the first group that holds this address is used. parentAddress is always
                // set, but parentId is set only when the list has a group FixtureNode with the
                // same address. onFixScenePresetList later reads this parentAddress.
                if (parentGroup != null) {
                    nodeFixtureNode.parentAddress = parentGroup.address
                    fixtureNodeListCopy.find { node -> node.isGroup && node.address == parentGroup.address }
                        ?.let { nodeFixtureNode.parentId = it.id }
                }
            }
            // Only empty fields are filled, so stored MAC and type values are never overwritten by
            // mesh data.
            if (TextUtils.isEmpty(nodeFixtureNode.macAddress)) {
                nodeFixtureNode.macAddress = fdsNodeInfo?.macAddress ?: ""
            }
            if (TextUtils.isEmpty(nodeFixtureNode.deviceType)) {
                nodeFixtureNode.deviceType = fdsNodeInfo?.type ?: ""
            }
            // Looked up after deviceType is filled, so a node that had no type can still find
            // parameters. The result is used for both the name fallback and the mode conversion.
            val fdsParam = BoxMultiHelper.getLightParam(nodeFixtureNode.deviceType)
            if (TextUtils.isEmpty(nodeFixtureNode.productName)) {
                // Name order: the mesh node name, then the product name from the parameters, then
                // an empty string.
                nodeFixtureNode.productName = fdsNodeInfo?.name
                    ?: (fdsParam?.productName ?: "")
            }
            val fixtureLightJson = nodeFixtureNode.findRelateFixtureLightJson()
            if (fixtureLightJson != null) {
                fixtureLightJson.fillDefaultLightJson()
                // 迁移时，modeType由modeIndex换算
                if (migrateType == MigrateType.Migrate) {
                    fixtureLightJson.modeType =
                        fixFixtureModeIndex2ModeType(fdsParam, fixtureLightJson.modeType)
                }
                fixtureLightJson.syncFixtureLightJson2DataBase()
            }
            // The node row is saved even when it has no related light JSON.
            nodeFixtureNode.syncFixtureNode2DataBase()
        } else {

            // 非修复模式时，重新排列组的优先级
            if (migrateType != MigrateType.Fix) {
                nodeFixtureNode.priority = nodePro
                nodePro--
            }

            // Without imported mesh data, a group gets only its priority change; its name and
            // light JSON stay as they are.
            if (isImportMeshJson) {
                val fdsGroupInfo: FDSGroupInfo? = FDSMeshApi.instance.getGroupByAddress(
                    nodeFixtureNode.address
                )
                if (fdsGroupInfo != null && fdsGroupInfo.name.isNotBlank()) {
                    nodeFixtureNode.productName = fdsGroupInfo.name
                }
                val parametersFDSNodes = FDSMeshApi.instance.getGroupFDSNodes(
                    nodeFixtureNode.address
                )
                // A group's mode conversion uses the parameters that ContentCoverUtil finds common
                // to the nodes the mesh lists in that group.
                val fds = ContentCoverUtil.getLightGroupSameParamFDS(parametersFDSNodes?.toMutableList())

                val fixtureLightJson = nodeFixtureNode.findRelateFixtureLightJson()
                if (fixtureLightJson != null) {
                    fixtureLightJson.fillDefaultLightJson()
                    if (migrateType == MigrateType.Migrate) {
                        fixtureLightJson.modeType =
                            fixFixtureModeIndex2ModeType(fds, fixtureLightJson.modeType)
                    }
                    fixtureLightJson.syncFixtureLightJson2DataBase()
                }
            }
            nodeFixtureNode.syncFixtureNode2DataBase()
        }
    }
}

/**
 * For every scene preset of the project, finds the current node for each non-group entry, picks
 * device parameters, converts a leftover modeIndex into modeType, and saves the list back. For Fix
 * it returns at once, leaving presets unchanged.
 */
private fun onFixScenePresetList(
    migrateType: MigrateType,
    selectProject: ProjectBean,
    fixtureNodeListCopy: List<FixtureNode>
) {
    // 当前工程不须要改，预设不需要改
    if (migrateType == MigrateType.Fix) return
    BoxMultiHelper.queryScenePresetList(selectProject.id)
        .forEach { itScenePreset ->
            val presetList: List<UploadFixture>? = itScenePreset.presetJson?.let {
                Gson().fromJson<List<UploadFixture>>(
                    it, object : TypeToken<List<UploadFixture>>() {}.type
                )
            }
            if (presetList.isNullOrEmpty().not()) {

                presetList!!.indices.forEach { itIndex ->

                    val presetItemFixtureNode = presetList[itIndex]

                    // 如果是组，不需要修复，只需要修复工程中节点型道具。如果是灯，找回灯的数据，覆盖modeType值
                    if (presetItemFixtureNode.isGroup.not()) {

                        // Matches the current node by mesh address or MAC address; the first match
                        // in list order wins.
                        val fixtureNodeCurrent = fixtureNodeListCopy.find {
                            it.isGroup.not() && (it.address == presetItemFixtureNode.address
                                    || (it.macAddress == presetItemFixtureNode.macAddress))
                        }

                        // For an entry controlled through a group, the parent group entry is found
                        // in the same preset by the parentAddress that
                        // onFixStudioProjectFixtureNode wrote. That group's current FixtureNode is
                        // then found by the same address.
                        val fixtureNodeParentGroup: UploadFixture? =
                            if (presetItemFixtureNode.sourceType == FixtureSourceType.Group.ordinal) {
                                presetList.find {
                                    it.isGroup && fixtureNodeCurrent != null && it.address == fixtureNodeCurrent.parentAddress
                                }
                            } else null

                        val fixtureNodeParentGroupCurrent: FixtureNode? =
                            if (presetItemFixtureNode.sourceType == FixtureSourceType.Group.ordinal && fixtureNodeParentGroup != null) {
                                fixtureNodeListCopy.find {
                                    it.isGroup && it.address == fixtureNodeParentGroup.address
                                }
                            } else null

                        // When both group records exist, the group's mode and effect values,
                        // switch state and colour go onto the object returned by
                        // syncSameUploadFixtureModeByEffectBean, its sourceType becomes Node, and
                        // the parameters shared by the group's nodes are used. Otherwise the
                        // node's own device type decides.
                        val fdsParam =
                            if (presetItemFixtureNode.sourceType == FixtureSourceType.Group.ordinal && fixtureNodeParentGroup != null && fixtureNodeParentGroupCurrent != null) {

                                // 把组模式添加到节点灯控中
                                presetItemFixtureNode.syncSameUploadFixtureModeByEffectBean(
                                    fixtureNodeParentGroup
                                ).apply {
                                    isSwitch = fixtureNodeParentGroup.isSwitch
                                    sourceType = FixtureSourceType.Node.ordinal
                                    hexColor = fixtureNodeParentGroup.hexColor
                                }

                                ContentCoverUtil.getLightGroupSameParam(
                                    fixtureNodeParentGroupCurrent.findPossibleFixtureNodesInCurrentGroup()
                                )
                            } else {
                                ContentCoverUtil.getLightParam(fixtureNodeCurrent?.deviceType)
                            }

                        // modeType仍是旧的modeIndex时，按设备参数换算成modeType
                        if (presetList[itIndex].modeType <= 1 && presetList[itIndex].modeIndex > 0) {
                            presetList[itIndex].modeType = (fdsParam?.modeType?.let {
                                try {
                                    it[presetList[itIndex].modeIndex].toInt()
                                } catch (e: Exception) {
                                    1
                                }
                            } ?: 1)
                        }

                        logD(
                            TAG,
                            "${itScenePreset.name}预设迁移：${presetList[itIndex].macAddress}," +
                                    "sourceType:${presetList[itIndex].sourceType}" +
                                    "最后迁移的modeType:${presetList[itIndex].modeType},modeIndex:${presetList[itIndex].modeIndex},modeTypeList:${fdsParam?.modeType}",
                            false
                        )
                    }
                }
                // 调整后的列表，重新直接更新操作

                itScenePreset.presetJson = presetList.toJson()
                // Entries were changed in place, so the whole list is serialised and saved even if
                // no entry needed converting.
                itScenePreset.syncProjectScenePreset2Db()
            }
        }
}

/**
 * 修复所有非demo且带meshJson的工程的道具和预设
 */
fun CoroutineScope.onFixAllMigrateData(
    migrateType: MigrateType, callback: OnMigrateCompleteCallback
) {
    // Despite the CoroutineScope receiver, nothing is launched: this runs on the caller's thread
    // and calls the callback after every project is handled.
    BoxMultiHelper.queryAllProject().listIterator().forEach { selectProject ->
        val meshJON = selectProject.meshJson

        // Projects without mesh JSON, and the demo project, are skipped.
        if (!meshJON.isNullOrBlank() && selectProject.isDemoProject.not()) {
            val fixtureNodeList: List<FixtureNode> =
                BoxMultiHelper.queryFixtureNodeList(selectProject.id)
            // A second list holding the same FixtureNode objects. Changes made through the first
            // list, such as parentAddress, show up here for onFixScenePresetList.
            val fixtureNodeListCopy = fixtureNodeList.toMutableList()

            // importMeshJson is called once per project, and its Boolean result decides whether
            // the node pass queries the mesh API.
            onFixStudioProjectFixtureNode(
                migrateType,
                FDSMeshApi.instance.importMeshJson(meshJON),
                fixtureNodeList,
                fixtureNodeListCopy
            )
            // Must come after the node pass, because preset matching reads the parentAddress
            // values that pass sets.
            onFixScenePresetList(migrateType, selectProject, fixtureNodeListCopy)
        }
    }

    callback.onMigrateComplete()
}

fun CoroutineScope.doFixCurrentStudioProjectFixtureNode(
    project: ProjectBean, callback: OnMigrateCompleteCallback
) {
    // Runs Fix on IO: fills missing node and group fields and default light JSON, but keeps group
    // priorities, leaves modeType unconverted and does not touch presets. It passes true for
    // isImportMeshJson without importing anything, so lookups use whatever FDSMeshApi holds at
    // that moment.
    launch(Dispatchers.IO) {
        val fixtureNodeList: List<FixtureNode> = BoxMultiHelper.queryFixtureNodeList(project.id)
        val fixtureNodeListCopy = fixtureNodeList.toMutableList()

        onFixStudioProjectFixtureNode(
            MigrateType.Fix, true, fixtureNodeList, fixtureNodeListCopy
        )

        // The callback is switched to the main thread.
        withContext(Dispatchers.Main) { callback.onMigrateComplete() }
    }
}

/**
 * 迁移修正工程灯控数据
 */
fun CoroutineScope.doMigrateShare2MeStudioProjectFixtureNode(
    project: ProjectBean, callback: OnMigrateCompleteCallback
) {
    // ShareUnusual reorders group priorities and rewrites presets. Because it is not Migrate, the
    // node pass leaves modeType unconverted, and only preset entries with a leftover modeIndex are
    // converted.
    launch(Dispatchers.IO) {
        val fixtureNodeList: List<FixtureNode> = BoxMultiHelper.queryFixtureNodeList(project.id)
        val fixtureNodeListCopy = fixtureNodeList.toMutableList()

        onFixStudioProjectFixtureNode(
            MigrateType.ShareUnusual, true, fixtureNodeList, fixtureNodeListCopy
        )

        // 修正预设
        onFixScenePresetList(MigrateType.ShareUnusual, project, fixtureNodeListCopy)

        // The callback runs on the main thread after both passes have finished.
        withContext(Dispatchers.Main) { callback.onMigrateComplete() }
    }
}
