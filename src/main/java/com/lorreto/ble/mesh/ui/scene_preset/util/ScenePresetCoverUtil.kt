/*
 * Moves lighting state between scene preset rows and light or light-group rows, in both
 * directions. Each direction copies the same list of per-effect JSON strings plus the switch,
 * visibility, mode and effect-marker values. The two capture methods build a new NodeScenePreset
 * tied to a scene preset id. They tag it as group or light through isGroup, macAddress and
 * sourceType. The two apply methods write a stored preset back onto an existing NodeBean or
 * GroupBean, change it in place and return the same object. Each effect field is listed in all
 * four methods, while the identity fields that are copied differ by direction and target.
 */
package com.lorreto.ble.mesh.ui.scene_preset.util

import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.database.table.NodeScenePreset

/**
 *## 场景预设与灯、灯组表类型相互转换
 *
 */
object ScenePresetCoverUtil {

    /**
     * 保存灯 的属性
     * 场景预设的样子
     */
    fun scenePresetNode2LightNode(item: NodeScenePreset, itemTo: NodeBean): NodeBean {
        // Writes a stored preset onto an existing light row: itemTo itself is changed and
        // returned, so the caller's reference already holds the result. Every JSON field and
        // macAddress here is read with !!, so each must be non-null. A null one throws
        // NullPointerException at its line, and the fields assigned above it stay overwritten in
        // itemTo.
        itemTo.rgbFadeInJson = item.rgbFadeInJson!!//RGB炫彩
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
        itemTo.weldJson = item.weldJson!!//电焊
        itemTo.cctJson = item.cctJson!!
        itemTo.rgbJson = item.rgbJson!!
        itemTo.hsiJson = item.hsiJson!!
        itemTo.tempJson = item.tempJson!!
        itemTo.xyJson = item.xyJson!!
        itemTo.oldLightJson = item.oldLightJson!!
        itemTo.intensityJson = item.intensityJson!!  //灯光特效强度值
        itemTo.pixelFireJson = item.pixelFireJson!!
        itemTo.pixelCandleJson = item.pixelCandleJson!!
        itemTo.fxMusicJson = item.fxMusicJson!!
        itemTo.audioEffectJson = item.audioEffectJson!!
        itemTo.colorChipJson = item.colorChipJson!!
        itemTo.dimmingModeJson = item.dimmingModeJson!!
        itemTo.cctSliceJson = item.cctSliceJson!!
        itemTo.cctSelfieJson = item.cctSelfieJson!!

        // Switch, visibility and mode index are plain copies with no null checks.
        itemTo.isSwitch = item.isSwitch
        itemTo.isShow = item.isShow

        itemTo.modeIndex = item.modeIndex

        // A preset built by lightGroup2ScenePresetNode stores macAddress as null, so passing such
        // a preset here throws on this line.
        itemTo.macAddress = item.macAddress!!

        // isTop, newEffectSymbol and sourceType are restored for lights. The light row's address
        // is not assigned anywhere in this method, so it stays unchanged.
        itemTo.isTop = item.isTop
        itemTo.newEffectSymbol = item.newEffectSymbol
        itemTo.sourceType = item.sourceType
        return itemTo
    }


    /**
     * 保存组 的属性
     * 场景预设的样子
     */
    fun scenePresetNode2LightGroup(item: NodeScenePreset, itemTo: GroupBean): GroupBean {
        // Does the same in-place update as the light version, onto a GroupBean, with the same !!
        // rule for each JSON field. macAddress, isTop and sourceType of the group are not touched.
        itemTo.rgbFadeInJson = item.rgbFadeInJson!!//RGB炫彩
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
        itemTo.weldJson = item.weldJson!!//电焊
        itemTo.cctJson = item.cctJson!!
        itemTo.rgbJson = item.rgbJson!!
        itemTo.hsiJson = item.hsiJson!!
        itemTo.tempJson = item.tempJson!!
        itemTo.xyJson = item.xyJson!!
        itemTo.oldLightJson = item.oldLightJson!!
        itemTo.intensityJson = item.intensityJson!!  //灯光特效强度值
        itemTo.pixelFireJson = item.pixelFireJson!!
        itemTo.pixelCandleJson = item.pixelCandleJson!!
        itemTo.fxMusicJson = item.fxMusicJson!!
        itemTo.audioEffectJson = item.audioEffectJson!!
        itemTo.colorChipJson = item.colorChipJson!!
        itemTo.dimmingModeJson = item.dimmingModeJson!!
        itemTo.cctSliceJson = item.cctSliceJson!!
        itemTo.cctSelfieJson = item.cctSelfieJson!!

        itemTo.isSwitch = item.isSwitch
        // groupName and address are overwritten from the preset, unlike the light version, which
        // leaves address alone.
        itemTo.groupName = item.groupName
        itemTo.address = item.address
        itemTo.isShow = item.isShow

        itemTo.modeIndex = item.modeIndex

        // isGroup is copied as stored rather than forced to true, so a preset captured from a
        // single light keeps false here.
        itemTo.isGroup = item.isGroup

        itemTo.newEffectSymbol = item.newEffectSymbol
        return itemTo
    }

    /**
     * 保存灯组的属性
     * 从灯组中获取
     * 赋值到场景预设
     * */
    fun lightGroup2ScenePresetNode(
        itemFrom: GroupBean,
        scenePresetId: Long
    ): NodeScenePreset {
        // Builds a fresh preset row rather than updating one; projectSceneId links it to the scene
        // preset given by scenePresetId. The JSON fields are copied without !!, so any null in the
        // group is stored as null in the preset.
        val itemTo = NodeScenePreset()
        itemTo.projectSceneId = scenePresetId

        itemTo.rgbFadeInJson = itemFrom.rgbFadeInJson//RGB炫彩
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
        itemTo.weldJson = itemFrom.weldJson//电焊
        itemTo.cctJson = itemFrom.cctJson
        itemTo.rgbJson = itemFrom.rgbJson
        itemTo.hsiJson = itemFrom.hsiJson
        itemTo.tempJson = itemFrom.tempJson
        itemTo.xyJson = itemFrom.xyJson
        itemTo.oldLightJson = itemFrom.oldLightJson
        itemTo.intensityJson = itemFrom.intensityJson  //灯光特效强度值
        itemTo.pixelFireJson = itemFrom.pixelFireJson
        itemTo.pixelCandleJson = itemFrom.pixelCandleJson
        itemTo.fxMusicJson = itemFrom.fxMusicJson
        itemTo.audioEffectJson = itemFrom.audioEffectJson
        itemTo.colorChipJson = itemFrom.colorChipJson
        itemTo.dimmingModeJson = itemFrom.dimmingModeJson
        itemTo.cctSliceJson = itemFrom.cctSliceJson
        itemTo.cctSelfieJson = itemFrom.cctSelfieJson

        itemTo.intensityJson = itemFrom.intensityJson  //灯光特效强度值

        itemTo.isSwitch = itemFrom.isSwitch
        itemTo.address = itemFrom.address
        // macAddress is set to null for group-sourced rows. Together with isGroup = true below,
        // this sets them apart from rows built by lightNode2ScenePresetNode, which copy the
        // light's MAC.
        itemTo.macAddress = null
        itemTo.isShow = itemFrom.isShow

        itemTo.modeIndex = itemFrom.modeIndex

        itemTo.isGroup = true
        itemTo.groupName = itemFrom.groupName

        itemTo.newEffectSymbol = itemFrom.newEffectSymbol
        // sourceType is fixed at 1 here, whereas the light capture copies the light's own
        // sourceType.
        itemTo.sourceType = 1
        return itemTo
    }
    /**
     * 保存灯的属性
     * 从灯中获取
     * 赋值到场景预设
     * */
    fun lightNode2ScenePresetNode(
        itemFrom: NodeBean,
        scenePresetId: Long
    ): NodeScenePreset {
        // Builds the single-light counterpart of the group capture: a new row under scenePresetId,
        // with the JSON copied as-is, nulls included.
        val itemTo = NodeScenePreset()
        itemTo.projectSceneId = scenePresetId

        itemTo.rgbFadeInJson = itemFrom.rgbFadeInJson//RGB炫彩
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
        itemTo.weldJson = itemFrom.weldJson//电焊
        itemTo.cctJson = itemFrom.cctJson
        itemTo.rgbJson = itemFrom.rgbJson
        itemTo.hsiJson = itemFrom.hsiJson
        itemTo.tempJson = itemFrom.tempJson
        itemTo.xyJson = itemFrom.xyJson
        itemTo.oldLightJson = itemFrom.oldLightJson
        itemTo.intensityJson = itemFrom.intensityJson  //灯光特效强度值
        itemTo.pixelFireJson = itemFrom.pixelFireJson
        itemTo.pixelCandleJson = itemFrom.pixelCandleJson
        itemTo.fxMusicJson = itemFrom.fxMusicJson
        itemTo.audioEffectJson = itemFrom.audioEffectJson
        itemTo.colorChipJson = itemFrom.colorChipJson
        itemTo.dimmingModeJson = itemFrom.dimmingModeJson
        itemTo.cctSliceJson = itemFrom.cctSliceJson
        itemTo.cctSelfieJson = itemFrom.cctSelfieJson

        itemTo.intensityJson = itemFrom.intensityJson  //灯光特效强度值

        itemTo.isSwitch =itemFrom.isSwitch
        // Both address and macAddress are recorded, so scenePresetNode2LightNode can later restore
        // the MAC, which it requires to be non-null.
        itemTo.address = itemFrom.address
        itemTo.macAddress = itemFrom.macAddress
        itemTo.isShow = itemFrom.isShow

        itemTo.modeIndex = itemFrom.modeIndex

        // false marks the row as light-sourced; scenePresetNode2LightGroup copies this flag back
        // unchanged if the row is applied to a group.
        itemTo.isGroup = false

        itemTo.newEffectSymbol = itemFrom.newEffectSymbol
        // isTop and sourceType are captured only for lights, matching the extra fields that
        // scenePresetNode2LightNode restores.
        itemTo.isTop = itemFrom.isTop
        itemTo.sourceType = itemFrom.sourceType
        return itemTo
    }
}
