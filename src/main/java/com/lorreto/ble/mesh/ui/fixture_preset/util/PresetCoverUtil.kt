/*
 * Copies scene-preset light settings between the preset table row and the node or group records,
 * in both directions. The two scenePresetNode2... methods write into a caller-supplied NodeBean or
 * GroupBean and return that same instance. The two ...2ScenePresetNode methods build a new
 * NodeScenePreset tied to a scene preset id. The same set of effect JSON fields, plus switch,
 * visibility, mode and effect-symbol state, is carried across each way. The node and group paths
 * differ only in which identity fields (address, MAC, group name, isTop, sourceType) they copy.
 */
package com.lorreto.ble.mesh.ui.fixture_preset.util

import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.database.table.NodeScenePreset

/**
 * 场景预设-灯功能转换工具类
 */
@Deprecated("弃用,后面一起删除")
object PresetCoverUtil {

    /**
     * 直接使用,不重新创建对象
     * @param item NodeScenePreset
     * @param itemTo NodeBean
     */
    @Deprecated("")
    fun scenePresetNode2LightNode(item: NodeScenePreset, itemTo: NodeBean): NodeBean {
        // Each `!!` throws NullPointerException when that preset field is null. Because the
        // assignments run in order, a null partway down leaves itemTo partly overwritten with the
        // preset's earlier values and the rest still holding its own.
        itemTo.rgbFadeInJson = item.rgbFadeInJson!!
        itemTo.rgbFlowJson = item.rgbFlowJson!!
        itemTo.lightingJson = item.lightingJson!!
        itemTo.sosJson = item.sosJson!!
        itemTo.candleJson = item.candleJson!!
        itemTo.fireJson = item.fireJson!!
        itemTo.brokenBulbJson = item.brokenBulbJson!!
        itemTo.fireworksJson = item.fireworksJson!!
        itemTo.patrolWagonJson = item.patrolWagonJson!!
        itemTo.flashJson = item.flashJson!!
        itemTo.televisionJson = item.televisionJson!!
        itemTo.bombJson = item.bombJson!!
        itemTo.rgbChaseJson = item.rgbChaseJson!!
        itemTo.partyJson = item.partyJson!!
        itemTo.rgbCycleJson = item.rgbCycleJson!!
        itemTo.cloudyJson = item.cloudyJson!!
        itemTo.weldJson = item.weldJson!!
        itemTo.cctJson = item.cctJson!!
        itemTo.rgbJson = item.rgbJson!!
        itemTo.hsiJson = item.hsiJson!!
        itemTo.tempJson = item.tempJson!!
        itemTo.xyJson = item.xyJson!!
        itemTo.oldLightJson = item.oldLightJson!!
        itemTo.intensityJson = item.intensityJson!!
        itemTo.pixelFireJson = item.pixelFireJson!!
        itemTo.pixelCandleJson = item.pixelCandleJson!!
        itemTo.fxMusicJson = item.fxMusicJson!!
        itemTo.audioEffectJson = item.audioEffectJson!!
        itemTo.colorChipJson = item.colorChipJson!!
        itemTo.dimmingModeJson = item.dimmingModeJson!!
        itemTo.cctSliceJson = item.cctSliceJson!!
        // cctSelfieJson is the one optional JSON field here: when the preset has none, the node
        // keeps its current value instead of failing.
        if (item.cctSelfieJson != null) {
            itemTo.cctSelfieJson = item.cctSelfieJson!!
        }
        // The node path copies macAddress (which must be non-null), isTop and sourceType, but does
        // not touch address, groupName or isGroup.
        itemTo.isSwitch = item.isSwitch
        itemTo.isShow = item.isShow
        itemTo.modeIndex = item.modeIndex
        // A preset built by lightGroup2ScenePresetNode has macAddress set to null, so passing it
        // here throws; such rows belong in scenePresetNode2LightGroup.
        itemTo.macAddress = item.macAddress!!
        itemTo.isTop = item.isTop
        itemTo.newEffectSymbol = item.newEffectSymbol
        itemTo.sourceType = item.sourceType
        return itemTo
    }


    /**
     * 这是直接使用,不重新创建对象
     */
    @Deprecated("")
    fun scenePresetNode2LightGroup(item: NodeScenePreset, itemTo: GroupBean): GroupBean {
        // Same null rules as the node variant: every `!!` field must be present, and a failure
        // midway leaves itemTo partly updated.
        itemTo.rgbFadeInJson = item.rgbFadeInJson!!
        itemTo.rgbFlowJson = item.rgbFlowJson!!
        itemTo.lightingJson = item.lightingJson!!
        itemTo.sosJson = item.sosJson!!
        itemTo.candleJson = item.candleJson!!
        itemTo.fireJson = item.fireJson!!
        itemTo.brokenBulbJson = item.brokenBulbJson!!
        itemTo.fireworksJson = item.fireworksJson!!
        itemTo.patrolWagonJson = item.patrolWagonJson!!
        itemTo.flashJson = item.flashJson!!
        itemTo.televisionJson = item.televisionJson!!
        itemTo.bombJson = item.bombJson!!
        itemTo.rgbChaseJson = item.rgbChaseJson!!
        itemTo.partyJson = item.partyJson!!
        itemTo.rgbCycleJson = item.rgbCycleJson!!
        itemTo.cloudyJson = item.cloudyJson!!
        itemTo.weldJson = item.weldJson!!
        itemTo.cctJson = item.cctJson!!
        itemTo.rgbJson = item.rgbJson!!
        itemTo.hsiJson = item.hsiJson!!
        itemTo.tempJson = item.tempJson!!
        itemTo.xyJson = item.xyJson!!
        itemTo.oldLightJson = item.oldLightJson!!
        itemTo.intensityJson = item.intensityJson!!
        itemTo.pixelFireJson = item.pixelFireJson!!
        itemTo.pixelCandleJson = item.pixelCandleJson!!
        itemTo.fxMusicJson = item.fxMusicJson!!
        itemTo.audioEffectJson = item.audioEffectJson!!
        itemTo.colorChipJson = item.colorChipJson!!
        itemTo.dimmingModeJson = item.dimmingModeJson!!
        itemTo.cctSliceJson = item.cctSliceJson!!
        // A null cctSelfieJson leaves the group's existing value in place.
        if (item.cctSelfieJson != null) {
            itemTo.cctSelfieJson = item.cctSelfieJson!!
        }
        // The group path copies groupName, address and isGroup instead of the node-only
        // macAddress, isTop and sourceType.
        itemTo.isSwitch = item.isSwitch
        itemTo.groupName = item.groupName
        itemTo.address = item.address
        itemTo.isShow = item.isShow
        itemTo.modeIndex = item.modeIndex
        itemTo.isGroup = item.isGroup
        itemTo.newEffectSymbol = item.newEffectSymbol
        return itemTo
    }

    /**
     *  调色包 转成 场景预设的灯
     */
    @Deprecated("")
    fun lightGroup2ScenePresetNode(
        itemFrom: GroupBean,
        scenePresetId: Long
    ): NodeScenePreset {
        // A fresh row is built, and nothing is asserted non-null, so null JSON fields on the group
        // pass straight into the preset.
        val itemTo = NodeScenePreset()
        // projectSceneId ties this row to the scene preset whose id the caller passes in.
        itemTo.projectSceneId = scenePresetId
        itemTo.rgbFadeInJson = itemFrom.rgbFadeInJson
        itemTo.rgbFlowJson = itemFrom.rgbFlowJson
        itemTo.lightingJson = itemFrom.lightingJson
        itemTo.sosJson = itemFrom.sosJson
        itemTo.candleJson = itemFrom.candleJson
        itemTo.fireJson = itemFrom.fireJson
        itemTo.brokenBulbJson = itemFrom.brokenBulbJson
        itemTo.fireworksJson = itemFrom.fireworksJson
        itemTo.patrolWagonJson = itemFrom.patrolWagonJson
        itemTo.flashJson = itemFrom.flashJson
        itemTo.televisionJson = itemFrom.televisionJson
        itemTo.bombJson = itemFrom.bombJson
        itemTo.rgbChaseJson = itemFrom.rgbChaseJson
        itemTo.partyJson = itemFrom.partyJson
        itemTo.rgbCycleJson = itemFrom.rgbCycleJson
        itemTo.cloudyJson = itemFrom.cloudyJson
        itemTo.weldJson = itemFrom.weldJson
        itemTo.cctJson = itemFrom.cctJson
        itemTo.rgbJson = itemFrom.rgbJson
        itemTo.hsiJson = itemFrom.hsiJson
        itemTo.tempJson = itemFrom.tempJson
        itemTo.xyJson = itemFrom.xyJson
        itemTo.oldLightJson = itemFrom.oldLightJson
        itemTo.intensityJson = itemFrom.intensityJson
        itemTo.pixelFireJson = itemFrom.pixelFireJson
        itemTo.pixelCandleJson = itemFrom.pixelCandleJson
        itemTo.fxMusicJson = itemFrom.fxMusicJson
        itemTo.audioEffectJson = itemFrom.audioEffectJson
        itemTo.colorChipJson = itemFrom.colorChipJson
        itemTo.dimmingModeJson = itemFrom.dimmingModeJson
        itemTo.cctSliceJson = itemFrom.cctSliceJson
        itemTo.cctSelfieJson = itemFrom.cctSelfieJson
        itemTo.intensityJson = itemFrom.intensityJson
        itemTo.isSwitch = itemFrom.isSwitch
        itemTo.address = itemFrom.address
        // Group rows carry no MAC and are flagged isGroup = true. That flag and the null MAC are
        // what route them back through scenePresetNode2LightGroup rather than the node copy.
        itemTo.macAddress = null
        itemTo.isShow = itemFrom.isShow
        itemTo.modeIndex = itemFrom.modeIndex
        itemTo.isGroup = true
        itemTo.groupName = itemFrom.groupName
        itemTo.newEffectSymbol = itemFrom.newEffectSymbol
        // Unlike the node conversion, which copies the source's sourceType, group-derived rows
        // always get sourceType 1.
        itemTo.sourceType = 1
        return itemTo
    }

    /**
     *  灯 转成 场景预设的灯
     */
    @Deprecated("")
    fun lightNode2ScenePresetNode(
        itemFrom: NodeBean,
        scenePresetId: Long
    ): NodeScenePreset {
        // Builds a fresh row for a single light. Null fields on the NodeBean are copied as null,
        // which would later make scenePresetNode2LightNode throw on the `!!` fields.
        val itemTo = NodeScenePreset()
        itemTo.projectSceneId = scenePresetId
        itemTo.rgbFadeInJson = itemFrom.rgbFadeInJson
        itemTo.rgbFlowJson = itemFrom.rgbFlowJson
        itemTo.lightingJson = itemFrom.lightingJson
        itemTo.sosJson = itemFrom.sosJson
        itemTo.candleJson = itemFrom.candleJson
        itemTo.fireJson = itemFrom.fireJson
        itemTo.brokenBulbJson = itemFrom.brokenBulbJson
        itemTo.fireworksJson = itemFrom.fireworksJson
        itemTo.patrolWagonJson = itemFrom.patrolWagonJson
        itemTo.flashJson = itemFrom.flashJson
        itemTo.televisionJson = itemFrom.televisionJson
        itemTo.bombJson = itemFrom.bombJson
        itemTo.rgbChaseJson = itemFrom.rgbChaseJson
        itemTo.partyJson = itemFrom.partyJson
        itemTo.rgbCycleJson = itemFrom.rgbCycleJson
        itemTo.cloudyJson = itemFrom.cloudyJson
        itemTo.weldJson = itemFrom.weldJson
        itemTo.cctJson = itemFrom.cctJson
        itemTo.rgbJson = itemFrom.rgbJson
        itemTo.hsiJson = itemFrom.hsiJson
        itemTo.tempJson = itemFrom.tempJson
        itemTo.xyJson = itemFrom.xyJson
        itemTo.oldLightJson = itemFrom.oldLightJson
        itemTo.intensityJson = itemFrom.intensityJson
        itemTo.pixelFireJson = itemFrom.pixelFireJson
        itemTo.pixelCandleJson = itemFrom.pixelCandleJson
        itemTo.fxMusicJson = itemFrom.fxMusicJson
        itemTo.audioEffectJson = itemFrom.audioEffectJson
        itemTo.colorChipJson = itemFrom.colorChipJson
        itemTo.dimmingModeJson = itemFrom.dimmingModeJson
        itemTo.cctSliceJson = itemFrom.cctSliceJson
        itemTo.cctSelfieJson = itemFrom.cctSelfieJson
        itemTo.intensityJson = itemFrom.intensityJson
        itemTo.isSwitch = itemFrom.isSwitch
        // The node's own address and macAddress are both kept, so the row can be matched back to
        // the physical light.
        itemTo.address = itemFrom.address
        itemTo.macAddress = itemFrom.macAddress
        itemTo.isShow = itemFrom.isShow
        itemTo.modeIndex = itemFrom.modeIndex
        // isGroup = false marks the row as a single light. groupName is not set, so it keeps
        // NodeScenePreset's default.
        itemTo.isGroup = false
        itemTo.newEffectSymbol = itemFrom.newEffectSymbol
        itemTo.isTop = itemFrom.isTop
        itemTo.sourceType = itemFrom.sourceType
        return itemTo
    }

}
