/*
 * Converts lighting records between the local database rows (GroupBean, NodeBean) and the upload
 * beans (UploadGroupBean, UploadNodeBean), in both directions. Going out, each typed mode or
 * effect object is written to a JSON string with one shared Gson instance, and the plain fields
 * are copied across with projectId narrowed from Long to Int. Coming back, each non-empty string
 * is parsed into its model class, the plain fields are copied back, and projectId is widened to
 * Long. The only state kept between calls is that Gson instance, and callers reach the converter
 * through a lazily built singleton.
 */
package com.lorreto.ble.database

import android.text.TextUtils
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.bean.UploadGroupBean
import com.lorreto.ble.mesh.bean.UploadNodeBean
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.modelfixture.AudioEffectJson
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel
import com.lorreto.ble.mesh.modelfixture.CctSliceJson
import com.lorreto.ble.mesh.modelfixture.ColorChipJson
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson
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
import com.google.gson.Gson

/**
 * The private constructor means the companion's lazy instance is the only one. Each list method
 * builds and returns a fresh list and keeps nothing from earlier calls.
 */
class CoverUtil private constructor() {

    /**
     * One Gson with default settings is shared by all four methods for both writing and parsing.
     * JSON produced by the two upload methods is therefore read back with the same field mapping
     * by the two restore methods.
     */
    private val gson = Gson()

    /**
     * Builds one UploadGroupBean per GroupBean, in input order. A null or empty input yields a new
     * empty list rather than null, and the caller owns the returned mutable list.
     */
    fun coverGroupList(groupBeanList: MutableList<GroupBean>?): MutableList<UploadGroupBean> {
        val mutableList = mutableListOf<UploadGroupBean>()
        // A null list stops the ?. chain, and takeIf turns an empty list into null as well, so the
        // loop runs only when there is at least one element.
        groupBeanList?.takeIf { it.isNotEmpty() }?.let {
            // Destructuring binds by position through GroupBean's componentN functions, not by
            // name. Adding, removing or reordering a GroupBean constructor property silently
            // shifts which value each local here receives, so this list must follow GroupBean's
            // declaration order exactly.
            for ((id, projectId, group, switch, modeIndex, show, groupName, newEffectSymbol, address, rgbFadeInJson, rgbFlowJson, lightingJson, sosJson, candleJson, fireJson, brokenBulbJson, patrolWagonJson, flashJson, televisionJson, bombJson, rgbChaseJson, partyJson, rgbCycleJson, fireworksJson, cloudyJson, weldJson, colorChipJson, dimmingModeJson, cctSliceJson, pixelCandleJson, pixelFireJson, audioEffectJson, fxMusicJson, cctJson, rgbJson, hsiJson, tempJson, xyJson, oldLightJson, cctSelfieJson, intensityJson) in it) {
                mutableList.add(UploadGroupBean().apply {
                    // The this. qualifier is needed throughout this block: the destructured locals
                    // shadow the bean properties of the same name, so a bare "id = id" would try
                    // to reassign the loop's read-only local and fail to compile.
                    this.id = id
                    // Gson writes a null object as the four-character text null, not as an empty
                    // string. An unset effect therefore still produces non-empty JSON, and on the
                    // way back coverGroupBeanList passes it through its empty check.
                    this.rgbFadeInJson = gson.toJson(rgbFadeInJson)
                    this.rgbFlowJson = gson.toJson(rgbFlowJson)
                    this.lightingJson = gson.toJson(lightingJson)
                    this.sosJson = gson.toJson(sosJson)
                    this.candleJson = gson.toJson(candleJson)
                    this.fireJson = gson.toJson(fireJson)
                    this.brokenBulbJson = gson.toJson(brokenBulbJson)
                    this.fireworksJson = gson.toJson(fireworksJson)
                    this.patrolWagonJson = gson.toJson(patrolWagonJson)
                    this.flashJson = gson.toJson(flashJson)
                    this.televisionJson = gson.toJson(televisionJson)
                    this.bombJson = gson.toJson(bombJson)
                    this.rgbChaseJson = gson.toJson(rgbChaseJson)
                    this.partyJson = gson.toJson(partyJson)
                    this.rgbCycleJson = gson.toJson(rgbCycleJson)
                    this.fireworksJson = gson.toJson(fireworksJson)
                    this.cloudyJson = gson.toJson(cloudyJson)
                    this.weldJson = gson.toJson(weldJson)
                    this.cctJson = gson.toJson(cctJson)
                    this.rgbJson = gson.toJson(rgbJson)
                    this.hsiJson = gson.toJson(hsiJson)
                    this.tempJson = gson.toJson(tempJson)
                    this.xyJson = gson.toJson(xyJson)
                    this.oldLightJson = gson.toJson(oldLightJson)
                    this.cctSelfieJson = gson.toJson(cctSelfieJson)
                    this.intensityJson = gson.toJson(intensityJson)
                    // Plain values are copied unchanged. Only projectId below changes type, and
                    // only the fields named here and above reach the upload bean.
                    this.switch = switch
                    this.groupName = groupName
                    this.address = address
                    this.show = show
                    // Long.toInt keeps the low 32 bits, so 5L becomes 5, but a project id outside
                    // the Int range wraps: 4294967301L (2^32 + 5) also becomes 5. The reverse
                    // path's toLong cannot restore the lost high bits.
                    this.projectId = projectId.toInt()
                    this.modeIndex = modeIndex
                    this.group = group
                    this.newEffectSymbol = newEffectSymbol
                    // These effect objects are serialized the same way as those above. The order
                    // of assignments inside apply does not change the result, because each
                    // statement writes from its own destructured local.
                    this.pixelCandleJson = gson.toJson(pixelCandleJson)
                    this.pixelFireJson = gson.toJson(pixelFireJson)
                    this.fxMusicJson = gson.toJson(fxMusicJson)
                    this.audioEffectJson = gson.toJson(audioEffectJson)
                    this.colorChipJson = gson.toJson(colorChipJson)
                    this.dimmingModeJson = gson.toJson(dimmingModeJson)
                    this.cctSliceJson = gson.toJson(cctSliceJson)
                })
            }
        }
        // Returned whether or not the input was null, so callers never need a null check on the
        // result.
        return mutableList
    }

    /**
     * Builds one UploadNodeBean per NodeBean, in input order, following the same pattern as
     * coverGroupList. A null or empty input returns a new empty list.
     */
    fun coverNodeList(nodeBeanList: MutableList<NodeBean>?): MutableList<UploadNodeBean> {
        val mutableList = mutableListOf<UploadNodeBean>()
        nodeBeanList?.takeIf { it.isNotEmpty() }?.let {
            // Bindings are positional through NodeBean's componentN functions. The underscore
            // skips the fifteenth component, so whatever NodeBean declares in that position is
            // never copied to the upload bean. Changing NodeBean's property order breaks this list
            // without any compile error whenever the types still line up.
            for ((id, projectId, productName, symbol, macAddress, groupId, inGroup, top, timeStamp, priority, sourceType, switch, modeIndex, show, _, newEffectSymbol, address, rgbFadeInJson, rgbFlowJson, lightingJson, sosJson, candleJson, fireJson, brokenBulbJson, patrolWagonJson, flashJson, televisionJson, bombJson, rgbChaseJson, partyJson, rgbCycleJson, fireworksJson, cloudyJson, weldJson, colorChipJson, dimmingModeJson, cctSliceJson, pixelCandleJson, pixelFireJson, audioEffectJson, fxMusicJson, cctJson, rgbJson, hsiJson, tempJson, xyJson, oldLightJson, cctSelfieJson, intensityJson) in it) {
                mutableList.add(UploadNodeBean().apply {
                    this.id = id
                    // Each effect or mode object becomes a Gson JSON string. As with groups, a
                    // null object is written as the text null rather than an empty string.
                    this.rgbFadeInJson = gson.toJson(rgbFadeInJson)
                    this.rgbFlowJson = gson.toJson(rgbFlowJson)
                    this.lightingJson = gson.toJson(lightingJson)
                    this.sosJson = gson.toJson(sosJson)
                    this.candleJson = gson.toJson(candleJson)
                    this.fireJson = gson.toJson(fireJson)
                    this.brokenBulbJson = gson.toJson(brokenBulbJson)
                    this.fireworksJson = gson.toJson(fireworksJson)
                    this.patrolWagonJson = gson.toJson(patrolWagonJson)
                    this.flashJson = gson.toJson(flashJson)
                    this.televisionJson = gson.toJson(televisionJson)
                    this.bombJson = gson.toJson(bombJson)
                    this.rgbChaseJson = gson.toJson(rgbChaseJson)
                    this.partyJson = gson.toJson(partyJson)
                    this.rgbCycleJson = gson.toJson(rgbCycleJson)
                    this.fireworksJson = gson.toJson(fireworksJson)
                    this.cloudyJson = gson.toJson(cloudyJson)
                    this.weldJson = gson.toJson(weldJson)
                    this.cctJson = gson.toJson(cctJson)
                    this.rgbJson = gson.toJson(rgbJson)
                    this.hsiJson = gson.toJson(hsiJson)
                    this.tempJson = gson.toJson(tempJson)
                    this.xyJson = gson.toJson(xyJson)
                    this.oldLightJson = gson.toJson(oldLightJson)
                    this.pixelCandleJson = gson.toJson(pixelCandleJson)
                    this.pixelFireJson = gson.toJson(pixelFireJson)
                    this.fxMusicJson = gson.toJson(fxMusicJson)
                    this.audioEffectJson = gson.toJson(audioEffectJson)
                    this.colorChipJson = gson.toJson(colorChipJson)
                    this.dimmingModeJson = gson.toJson(dimmingModeJson)
                    this.cctSliceJson = gson.toJson(cctSliceJson)
                    this.cctSelfieJson = gson.toJson(cctSelfieJson)
                    this.intensityJson = gson.toJson(intensityJson)
                    // From here on, plain fields are copied with no conversion, apart from
                    // projectId.
                    this.switch = switch
                    this.address = address
                    // The MAC address is uploaded exactly as stored. Only the restore direction,
                    // in coverNodeBeanList, passes it through colonMacAddr.
                    this.macAddress = macAddress
                    this.show = show
                    this.productName = productName
                    // Narrowed with Long.toInt, which wraps values outside the Int range, as in
                    // coverGroupList.
                    this.projectId = projectId.toInt()
                    this.modeIndex = modeIndex
                    this.groupId = groupId
                    // The destructured names inGroup and top map onto the upload bean's isInGroup
                    // and isTop properties.
                    this.isInGroup = inGroup
                    this.symbol = symbol
                    this.newEffectSymbol = newEffectSymbol
                    this.isTop = top
                    // The timestamp, priority and source type are copied as raw values with no
                    // range checks or unit conversion.
                    this.timeStamp = timeStamp
                    this.priority = priority
                    this.sourceType = sourceType
                })
            }
        }
        return mutableList
    }

    /**
     * Reverses coverGroupList: each UploadGroupBean becomes a GroupBean whose typed effect objects
     * are parsed from the JSON strings. A null or empty input returns a new empty list, and the
     * output keeps the input order.
     */
    fun coverGroupBeanList(uploadGroupBeanList: MutableList<UploadGroupBean>?): MutableList<GroupBean> {
        val mutableList = mutableListOf<GroupBean>()
        // takeUnless with isEmpty has the same effect as the takeIf isNotEmpty used in the other
        // three methods.
        uploadGroupBeanList?.takeUnless { it.isEmpty() }?.let {
            for (uploadGroupBean in it) {
                // Properties are assigned on a default-constructed GroupBean. Any effect whose
                // string is skipped below keeps whatever default GroupBean() gives it.
                mutableList.add(GroupBean().apply {
                    id = uploadGroupBean.id
                    // TextUtils.isEmpty is true for both null and a zero-length string, so those
                    // cases leave the default in place. The text null is not empty, so Gson parses
                    // it and stores null, overwriting the default. Malformed JSON makes fromJson
                    // throw, which aborts the whole call with no partial list returned.
                    if (!TextUtils.isEmpty(uploadGroupBean.rgbFadeInJson)) {
                        rgbFadeInJson =
                                gson.fromJson(uploadGroupBean.rgbFadeInJson, FXRgbFadeInJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.rgbFlowJson)) {
                        rgbFlowJson =
                            gson.fromJson(uploadGroupBean.rgbFlowJson, FXRgbFlowJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.lightingJson)) {
                        lightingJson =
                            gson.fromJson(uploadGroupBean.lightingJson, FXLightingJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.sosJson)) {
                        sosJson = gson.fromJson(uploadGroupBean.sosJson, FXSosJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.candleJson)) {
                        candleJson =
                            gson.fromJson(uploadGroupBean.candleJson, FXCandleJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.fireJson)) {
                        fireJson = gson.fromJson(uploadGroupBean.fireJson, FXFireJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.brokenBulbJson)) {
                        brokenBulbJson =
                                gson.fromJson(uploadGroupBean.brokenBulbJson, FXBrokenBulbJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.fireworksJson)) {
                        fireworksJson =
                                gson.fromJson(uploadGroupBean.fireworksJson, FXFireworksJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.patrolWagonJson)) {
                        patrolWagonJson =
                                gson.fromJson(uploadGroupBean.patrolWagonJson, FXPatrolWagonJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.flashJson)) {
                        flashJson =
                                gson.fromJson(uploadGroupBean.flashJson, FXFlashJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.televisionJson)) {
                        televisionJson =
                                gson.fromJson(uploadGroupBean.televisionJson, FXTelevisionJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.bombJson)) {
                        bombJson = gson.fromJson(uploadGroupBean.bombJson, FXBombJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.rgbChaseJson)) {
                        rgbChaseJson =
                                gson.fromJson(uploadGroupBean.rgbChaseJson, FXRgbChaseJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.partyJson)) {
                        partyJson = gson.fromJson(uploadGroupBean.partyJson, FXPartyJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.rgbCycleJson)) {
                        rgbCycleJson =
                            gson.fromJson(uploadGroupBean.rgbCycleJson, FXRgbCycleJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.fireworksJson)) {
                        fireworksJson =
                                gson.fromJson(uploadGroupBean.fireworksJson, FXFireworksJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.cloudyJson)) {
                        cloudyJson =
                            gson.fromJson(uploadGroupBean.cloudyJson, FXCloudyJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.weldJson)) {
                        weldJson = gson.fromJson(uploadGroupBean.weldJson, FXWeldJson::class.java)
                    }
                    // Colour-mode strings are parsed into the model classes (CctModel, RgbModel,
                    // HSIModel and so on) rather than the FX effect classes. Each field must be
                    // paired with the same type the upload side serialized from.
                    if (!TextUtils.isEmpty(uploadGroupBean.cctJson)) {
                        cctJson = gson.fromJson(uploadGroupBean.cctJson, CctModel::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.rgbJson)) {
                        rgbJson = gson.fromJson(uploadGroupBean.rgbJson, RgbModel::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.hsiJson)) {
                        hsiJson = gson.fromJson(uploadGroupBean.hsiJson, HSIModel::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.tempJson)) {
                        tempJson = gson.fromJson(uploadGroupBean.tempJson, TempModel::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.xyJson)) {
                        xyJson = gson.fromJson(uploadGroupBean.xyJson, XyModel::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.oldLightJson)) {
                        oldLightJson =
                                gson.fromJson(uploadGroupBean.oldLightJson, OldLightModel::class.java)
                    }
                    // The intensity string is parsed as a Brightness object; its field name and
                    // class name differ, unlike most pairs here.
                    if (!TextUtils.isEmpty(uploadGroupBean.intensityJson)) {
                        intensityJson =
                                gson.fromJson(uploadGroupBean.intensityJson, Brightness::class.java)
                    }
                    // The remaining effect strings follow the same rule: they are parsed only when
                    // non-empty, and any other value keeps GroupBean's default.
                    if (!TextUtils.isEmpty(uploadGroupBean.pixelCandleJson)) {
                        pixelCandleJson =
                            gson.fromJson(
                                uploadGroupBean.pixelCandleJson,
                                FXPixelCandleJson::class.java
                            )
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.pixelFireJson)) {
                        pixelFireJson =
                            gson.fromJson(uploadGroupBean.pixelFireJson, FXPixelFireJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.fxMusicJson)) {
                        fxMusicJson =
                            gson.fromJson(uploadGroupBean.fxMusicJson, FXMusicJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.audioEffectJson)) {
                        audioEffectJson = gson.fromJson(
                            uploadGroupBean.audioEffectJson,
                            AudioEffectJson::class.java
                        )
                    }
                    if (!TextUtils.isEmpty(uploadGroupBean.colorChipJson)){
                        colorChipJson = gson.fromJson(
                            uploadGroupBean.colorChipJson,
                            ColorChipJson::class.java
                        )
                    }

                    if (!TextUtils.isEmpty(uploadGroupBean.dimmingModeJson)){
                        dimmingModeJson = gson.fromJson(
                            uploadGroupBean.dimmingModeJson,
                            DimmingModeJson::class.java
                        )
                    }


                    if (!TextUtils.isEmpty(uploadGroupBean.cctSliceJson)){
                        cctSliceJson = gson.fromJson(
                            uploadGroupBean.cctSliceJson,
                            CctSliceJson::class.java
                        )
                    }

                    // cctSelfieJson is parsed into CctSelfieModel, the type imported for it above.
                    if (!TextUtils.isEmpty(uploadGroupBean.cctSelfieJson)){
                        cctSelfieJson = gson.fromJson(
                            uploadGroupBean.cctSelfieJson,
                            CctSelfieModel::class.java
                        )
                    }

                    // Plain fields are copied back after all the JSON fields. The upload names
                    // switch, show and group map onto GroupBean's isSwitch, isShow and isGroup.
                    isSwitch = uploadGroupBean.switch
                    groupName = uploadGroupBean.groupName
                    address = uploadGroupBean.address
                    isShow = uploadGroupBean.show
                    // Int to Long widening loses nothing: 5 becomes 5L and negative ids stay
                    // negative. It only restores ids that fit in an Int, because coverGroupList
                    // narrowed them.
                    projectId = uploadGroupBean.projectId.toLong()
                    modeIndex = uploadGroupBean.modeIndex
                    isGroup = uploadGroupBean.group
                    newEffectSymbol = uploadGroupBean.newEffectSymbol
                })
            }
        }
        // Always a new list, empty when the input was null or empty.
        return mutableList
    }

    /**
     * Reverses coverNodeList: each UploadNodeBean becomes a NodeBean with its JSON strings parsed
     * back into typed objects, in input order. A null or empty input returns a new empty list.
     */
    fun coverNodeBeanList(uploadNodeBeanList: MutableList<UploadNodeBean>?): MutableList<NodeBean> {
        val mutableList = mutableListOf<NodeBean>()
        uploadNodeBeanList?.takeIf { it.isNotEmpty() }?.let {
            for (uploadNodeBean in it) {
                // NodeBean() supplies the defaults for every property that is not assigned below,
                // including any effect whose string is null or empty.
                mutableList.add(NodeBean().apply {
                    id = uploadNodeBean.id
                    // This uses the same parsing rule as the group path. Null or empty text is
                    // skipped, the text null is stored as null, and malformed JSON throws and
                    // abandons the whole list.
                    if (!TextUtils.isEmpty(uploadNodeBean.rgbFadeInJson)) {
                        rgbFadeInJson =
                                gson.fromJson(uploadNodeBean.rgbFadeInJson, FXRgbFadeInJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.rgbFlowJson)) {
                        rgbFlowJson =
                            gson.fromJson(uploadNodeBean.rgbFlowJson, FXRgbFlowJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.lightingJson)) {
                        lightingJson =
                            gson.fromJson(uploadNodeBean.lightingJson, FXLightingJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.sosJson)) {
                        sosJson =
                            gson.fromJson(uploadNodeBean.sosJson, FXSosJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.candleJson)) {
                        candleJson =
                            gson.fromJson(uploadNodeBean.candleJson, FXCandleJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.fireJson)) {
                        fireJson =
                            gson.fromJson(uploadNodeBean.fireJson, FXFireJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.brokenBulbJson)) {
                        brokenBulbJson =
                                gson.fromJson(uploadNodeBean.brokenBulbJson, FXBrokenBulbJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.fireworksJson)) {
                        fireworksJson =
                                gson.fromJson(uploadNodeBean.fireworksJson, FXFireworksJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.patrolWagonJson)) {
                        patrolWagonJson =
                                gson.fromJson(uploadNodeBean.patrolWagonJson, FXPatrolWagonJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.flashJson)) {
                        flashJson =
                                gson.fromJson(uploadNodeBean.flashJson, FXFlashJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.televisionJson)) {
                        televisionJson =
                                gson.fromJson(uploadNodeBean.televisionJson, FXTelevisionJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.bombJson)) {
                        bombJson =
                                gson.fromJson(uploadNodeBean.bombJson, FXBombJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.rgbChaseJson)) {
                        rgbChaseJson =
                                gson.fromJson(uploadNodeBean.rgbChaseJson, FXRgbChaseJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.partyJson)) {
                        partyJson =
                                gson.fromJson(uploadNodeBean.partyJson, FXPartyJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.rgbCycleJson)) {
                        rgbCycleJson =
                            gson.fromJson(uploadNodeBean.rgbCycleJson, FXRgbCycleJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.fireworksJson)) {
                        fireworksJson =
                            gson.fromJson(uploadNodeBean.fireworksJson, FXFireworksJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.cloudyJson)) {
                        cloudyJson =
                                gson.fromJson(uploadNodeBean.cloudyJson, FXCloudyJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.weldJson)) {
                        weldJson =
                                gson.fromJson(uploadNodeBean.weldJson, FXWeldJson::class.java)
                    }
                    // Colour-mode strings are parsed into their model classes, and the target type
                    // must match what coverNodeList serialized for that field.
                    if (!TextUtils.isEmpty(uploadNodeBean.cctJson)) {
                        cctJson =
                                gson.fromJson(uploadNodeBean.cctJson, CctModel::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.rgbJson)) {
                        rgbJson =
                                gson.fromJson(uploadNodeBean.rgbJson, RgbModel::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.hsiJson)) {
                        hsiJson =
                                gson.fromJson(uploadNodeBean.hsiJson, HSIModel::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.tempJson)) {
                        tempJson =
                                gson.fromJson(uploadNodeBean.tempJson, TempModel::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.xyJson)) {
                        xyJson =
                                gson.fromJson(uploadNodeBean.xyJson, XyModel::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.oldLightJson)) {
                        oldLightJson =
                                gson.fromJson(uploadNodeBean.oldLightJson, OldLightModel::class.java)
                    }
                    // intensityJson is restored as a Brightness object.
                    if (!TextUtils.isEmpty(uploadNodeBean.intensityJson)) {
                        intensityJson =
                                gson.fromJson(uploadNodeBean.intensityJson, Brightness::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.pixelCandleJson)) {
                        pixelCandleJson =
                            gson.fromJson(
                                uploadNodeBean.pixelCandleJson,
                                FXPixelCandleJson::class.java
                            )
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.pixelFireJson)) {
                        pixelFireJson =
                            gson.fromJson(uploadNodeBean.pixelFireJson, FXPixelFireJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.fxMusicJson)) {
                        fxMusicJson =
                            gson.fromJson(uploadNodeBean.fxMusicJson, FXMusicJson::class.java)
                    }
                    if (!TextUtils.isEmpty(uploadNodeBean.audioEffectJson)) {
                        audioEffectJson = gson.fromJson(
                            uploadNodeBean.audioEffectJson,
                            AudioEffectJson::class.java
                        )
                    }

                    if (!TextUtils.isEmpty(uploadNodeBean.colorChipJson)){
                        colorChipJson = gson.fromJson(
                            uploadNodeBean.colorChipJson,
                            ColorChipJson::class.java
                        )
                    }

                    if (!TextUtils.isEmpty(uploadNodeBean.dimmingModeJson)){
                        dimmingModeJson = gson.fromJson(
                            uploadNodeBean.dimmingModeJson,
                            DimmingModeJson::class.java
                        )
                    }

                    if (!TextUtils.isEmpty(uploadNodeBean.cctSliceJson)){
                        cctSliceJson = gson.fromJson(
                            uploadNodeBean.cctSliceJson,
                            CctSliceJson::class.java
                        )
                    }

                    // cctSelfieJson is the last JSON field restored; everything after it is a
                    // plain copy.
                    if (!TextUtils.isEmpty(uploadNodeBean.cctSelfieJson)){
                        cctSelfieJson = gson.fromJson(
                            uploadNodeBean.cctSelfieJson,
                            CctSelfieModel::class.java
                        )
                    }

                    // Plain fields are copied back. switch and show land in NodeBean's isSwitch
                    // and isShow.
                    isSwitch = uploadNodeBean.switch
                    address = uploadNodeBean.address
                    // colonMacAddr is applied only in this direction, so a node read back from an
                    // upload bean may carry a differently formatted MAC than the one that was
                    // uploaded from the database row.
                    macAddress = uploadNodeBean.macAddress.colonMacAddr()
                    isShow = uploadNodeBean.show
                    // Widening with toLong, matching the narrowing in coverNodeList.
                    projectId = uploadNodeBean.projectId.toLong()
                    modeIndex = uploadNodeBean.modeIndex
                    groupId = uploadNodeBean.groupId
                    // Group membership and pin state are copied from the upload bean's isInGroup
                    // and isTop properties.
                    isInGroup = uploadNodeBean.isInGroup
                    productName=uploadNodeBean.productName
                    symbol=uploadNodeBean.symbol
                    newEffectSymbol = uploadNodeBean.newEffectSymbol
                    isTop = uploadNodeBean.isTop
                    timeStamp = uploadNodeBean.timeStamp
                    priority = uploadNodeBean.priority
                    // The source type is copied last. No field here depends on another, so the
                    // order of these assignments does not matter.
                    sourceType = uploadNodeBean.sourceType
                })
            }
        }
        // The caller receives a fresh mutable list it can change without affecting the input.
        return mutableList
    }

    /**
     * Holds the single shared converter, for both Kotlin and Java callers.
     */
    companion object {

        /**
         * by lazy defaults to synchronized initialisation, so concurrent first calls still create
         * one CoverUtil. The getter is renamed to instance because its default JVM name,
         * getInstance, would clash with the function declared below.
         */
        @get:JvmName("instance") val instance by lazy { CoverUtil() }

        /**
         * Gives Java callers a static CoverUtil.getInstance() that returns the same lazily created
         * object as the instance property.
         */
        @JvmStatic fun getInstance() = instance
    }
}
