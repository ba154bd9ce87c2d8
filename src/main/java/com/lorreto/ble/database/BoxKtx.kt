/*
 * Keeps fixture data moving between three forms: database rows, effect objects held in memory, and
 * upload beans that carry each effect as a JSON string. Two debounced savers hold one pending
 * coroutine each in file-level job fields and write only the latest list after a short quiet
 * period. sync2UploadFixtureJsonBean turns effect objects into JSON strings, and
 * sync2FixtureModeByEffectJsonBean parses them back. The remaining functions copy effect fields
 * between objects of the same type. They also build a FixtureNode from an upload bean and an
 * upload bean from a node, normalising the fixture name on the way in.
 */
package com.lorreto.ble.database

import com.lorreto.ble.database.table.BaseModeByEffectImpl
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.bean.upload.UploadFixture
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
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
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Log tag used by both debounced savers.
 */
private const val TAGBox = "BoxKtx"

// 增加数据库保存间隔
/**
 * 有效间隔的同步时间 先默认300ms 的间隔
 */
private const val syncValidTime = 300L

/**
 * File-level state, so every CoroutineScope that calls saveBatchedFixtureNodeList2Db shares this
 * one pending job. It holds the save that is still waiting, or null when none is.
 */
private var batchedSaveFixtureNodeJob: Job? = null// 批量保存的异步对象
/**
 * Same role as the field above, but for the FixtureLightJson saver; the two debounce on their own
 * and never cancel each other.
 */
private var batchedSaveFixtureLightJsonJob: Job? = null// 批量保存的异步对象

/**
 * 批量保存FixtureNode集合到数据库
 */
fun CoroutineScope.saveBatchedFixtureNodeList2Db(fixtureList: List<FixtureNode>) {
    // A job still inside its delay is cancelled here, so its list is dropped rather than merged.
    // Example: calls at 0, 100 and 250 ms give a single save at about 550 ms, using the third
    // list.
    batchedSaveFixtureNodeJob?.cancel() // 取消之前的异步任务
    batchedSaveFixtureNodeJob = launch(Dispatchers.IO) {
        // The delay is the cancellable wait that the next call interrupts; saving only after it is
        // what folds bursts of calls into one write.
        delay(syncValidTime) // 延时合并保存
        BoxMultiHelper.saveFixtureNodeList(fixtureList)
        // Cleared after the write so the next call finds no finished job to cancel.
        batchedSaveFixtureNodeJob = null
        logD(TAGBox, "保存了一次批量保存FixtureNode", false)
    }
}

/**
 * 批量保存FixtureLightJson集合到数据库
 */
fun CoroutineScope.saveBatchedFixtureLightJsonList2Db(lightJsonList: List<FixtureLightJson>) {
    // Same debounce as the FixtureNode saver: a job still waiting is dropped, and only the newest
    // list reaches BoxMultiHelper.
    batchedSaveFixtureLightJsonJob?.cancel() // 取消之前的异步任务
    batchedSaveFixtureLightJsonJob = launch(Dispatchers.IO) {
        delay(syncValidTime) // 延时合并保存
        // Runs on Dispatchers.IO after the 300 ms wait, so the database write stays off the
        // caller's thread.
        BoxMultiHelper.saveFixtureLightJsonList(lightJsonList)
        batchedSaveFixtureLightJsonJob = null
        logD(TAGBox, "保存了一次批量保存FixtureLightJson", false)
    }
}

/**
 * 同步生成上传的JsonBean
 */
fun BaseModeByEffectImpl.sync2UploadFixtureJsonBean(): UploadFixture {
    // Each effect object that is not null becomes its JSON string through toJson, and a null one
    // stays null. modeType and newEffectSymbol are copied unchanged. Fields such as name, address
    // and modeIndex are left at the UploadFixture defaults, for
    // buildBaseUploadFixtureByFixtureInfo to fill in.
    return UploadFixture(
        rgbFadeInJson = rgbFadeInJson?.toJson(),
        rgbFlowJson = rgbFlowJson?.toJson(),
        lightingJson = lightingJson?.toJson(),
        sosJson = sosJson?.toJson(),
        candleJson = candleJson?.toJson(),
        fireJson = fireJson?.toJson(),
        brokenBulbJson = brokenBulbJson?.toJson(),
        patrolWagonJson = patrolWagonJson?.toJson(),
        flashJson = flashJson?.toJson(),
        televisionJson = televisionJson?.toJson(),
        bombJson = bombJson?.toJson(),
        rgbChaseJson = rgbChaseJson?.toJson(),
        partyJson = partyJson?.toJson(),
        rgbCycleJson = rgbCycleJson?.toJson(),
        fireworksJson = fireworksJson?.toJson(),
        cloudyJson = cloudyJson?.toJson(),
        weldJson = weldJson?.toJson(),
        cctJson = cctJson?.toJson(),
        rgbJson = rgbJson?.toJson(),
        hsiJson = hsiJson?.toJson(),
        tempJson = tempJson?.toJson(),
        xyJson = xyJson?.toJson(),
        oldLightJson = oldLightJson?.toJson(),
        pixelCandleJson = pixelCandleJson?.toJson(),
        pixelFireJson = pixelFireJson?.toJson(),
        fxMusicJson = fxMusicJson?.toJson(),
        audioEffectJson = audioEffectJson?.toJson(),
        colorChipJson = colorChipJson?.toJson(),
        dimmingModeJson = dimmingModeJson?.toJson(),
        cctSliceJson = cctSliceJson?.toJson(),
        cctSelfieJson = cctSelfieJson?.toJson(),
        electronicControlJson = electronicControlJson?.toJson(),
        // 灯板的大模式
        modeType = modeType,
        // 当前的特效
        newEffectSymbol = newEffectSymbol,
        // 亮度数值
        intensityJson = intensityJson?.toJson()
    )
}

/**
 * The reverse of sync2UploadFixtureJsonBean: it writes into the receiver and returns it, keeping
 * the subtype T for chaining. Every effect field ends up non-null, because a missing string
 * becomes a freshly built default object. A round trip therefore does not keep nulls: a null
 * effect goes out as a null string and comes back as a default instance.
 */
fun <T : BaseModeByEffectImpl> T.sync2FixtureModeByEffectJsonBean(item: UploadFixture): T {
    // 灯板的大模式
    this.modeType = item.modeType

    // 当前的特效
    this.newEffectSymbol = item.newEffectSymbol

    // Each field uses its own new Gson instance. If Gson parses a string to null, the elvis
    // default is used as well. Malformed JSON throws, leaving the fields assigned before it
    // already overwritten.
    this.rgbFadeInJson = item.rgbFadeInJson?.run {
        Gson().fromJson(this, FXRgbFadeInJson::class.java)
    } ?: FXRgbFadeInJson()
    this.rgbFlowJson = item.rgbFlowJson?.run {
        Gson().fromJson(this, FXRgbFlowJson::class.java)
    } ?: FXRgbFlowJson()
    this.lightingJson = item.lightingJson?.run {
        Gson().fromJson(this, FXLightingJson::class.java)
    } ?: FXLightingJson()
    this.sosJson = item.sosJson?.run {
        Gson().fromJson(this, FXSosJson::class.java)
    } ?: FXSosJson()
    this.candleJson = item.candleJson?.run {
        Gson().fromJson(this, FXCandleJson::class.java)
    } ?: FXCandleJson()
    this.fireJson = item.fireJson?.run {
        Gson().fromJson(this, FXFireJson::class.java)
    } ?: FXFireJson()
    this.brokenBulbJson = item.brokenBulbJson?.run {
        Gson().fromJson(this, FXBrokenBulbJson::class.java)
    } ?: FXBrokenBulbJson()
    this.patrolWagonJson = item.patrolWagonJson?.run {
        Gson().fromJson(this, FXPatrolWagonJson::class.java)
    } ?: FXPatrolWagonJson()
    this.flashJson = item.flashJson?.run {
        Gson().fromJson(this, FXFlashJson::class.java)
    } ?: FXFlashJson()
    this.televisionJson = item.televisionJson?.run {
        Gson().fromJson(this, FXTelevisionJson::class.java)
    } ?: FXTelevisionJson()
    this.bombJson = item.bombJson?.run {
        Gson().fromJson(this, FXBombJson::class.java)
    } ?: FXBombJson()
    this.rgbChaseJson = item.rgbChaseJson?.run {
        Gson().fromJson(this, FXRgbChaseJson::class.java)
    } ?: FXRgbChaseJson()
    this.partyJson = item.partyJson?.run {
        Gson().fromJson(this, FXPartyJson::class.java)
    } ?: FXPartyJson()
    this.rgbCycleJson = item.rgbCycleJson?.run {
        Gson().fromJson(this, FXRgbCycleJson::class.java)
    } ?: FXRgbCycleJson()
    this.fireworksJson = item.fireworksJson?.run {
        Gson().fromJson(this, FXFireworksJson::class.java)
    } ?: FXFireworksJson()
    this.cloudyJson = item.cloudyJson?.run {
        Gson().fromJson(this, FXCloudyJson::class.java)
    } ?: FXCloudyJson()
    this.weldJson = item.weldJson?.run {
        Gson().fromJson(this, FXWeldJson::class.java)
    } ?: FXWeldJson()
    this.pixelCandleJson = item.pixelCandleJson?.run {
        Gson().fromJson(this, FXPixelCandleJson::class.java)
    } ?: FXPixelCandleJson()
    this.pixelFireJson = item.pixelFireJson?.run {
        Gson().fromJson(this, FXPixelFireJson::class.java)
    } ?: FXPixelFireJson()
    this.audioEffectJson = item.audioEffectJson?.run {
        Gson().fromJson(this, AudioEffectJson::class.java)
    } ?: AudioEffectJson()
    this.fxMusicJson = item.fxMusicJson?.run {
        Gson().fromJson(this, FXMusicJson::class.java)
    } ?: FXMusicJson()
    // The light-model fields are parsed the same way as the FX effects above; only the target
    // class changes.
    this.cctJson = item.cctJson?.run {
        Gson().fromJson(this, CctModel::class.java)
    } ?: CctModel()
    this.rgbJson = item.rgbJson?.run {
        Gson().fromJson(this, RgbModel::class.java)
    } ?: RgbModel()
    this.hsiJson = item.hsiJson?.run {
        Gson().fromJson(this, HSIModel::class.java)
    } ?: HSIModel()
    this.tempJson = item.tempJson?.run {
        Gson().fromJson(this, TempModel::class.java)
    } ?: TempModel()
    this.xyJson = item.xyJson?.run {
        Gson().fromJson(this, XyModel::class.java)
    } ?: XyModel()
    this.oldLightJson = item.oldLightJson?.run {
        Gson().fromJson(this, OldLightModel::class.java)
    } ?: OldLightModel()
    this.colorChipJson = item.colorChipJson?.run {
        Gson().fromJson(this, ColorChipJson::class.java)
    } ?: ColorChipJson()
    this.dimmingModeJson = item.dimmingModeJson?.run {
        Gson().fromJson(this, DimmingModeJson::class.java)
    } ?: DimmingModeJson()
    this.cctSliceJson = item.cctSliceJson?.run {
        Gson().fromJson(this, CctSliceJson::class.java)
    } ?: CctSliceJson()
    this.cctSelfieJson = item.cctSelfieJson?.run {
        Gson().fromJson(this, CctSelfieModel::class.java)
    } ?: CctSelfieModel()
    this.electronicControlJson = item.electronicControlJson?.run {
        Gson().fromJson(this, ElectronicControlJson::class.java)
    } ?: ElectronicControlJson()
    // 亮度数值
    this.intensityJson = item.intensityJson?.run {
        // Brightness is parsed last, so a parse failure in any earlier field leaves the old
        // intensity in place.
        Gson().fromJson(this, Brightness::class.java)
    } ?: Brightness()
    return this
}

/**
 * Same result shape as sync2FixtureModeByEffectJsonBean, but it takes item's objects directly with
 * no JSON step. Nulls in item are replaced by new defaults, and modeIndex is not touched.
 */
fun <T : BaseModeByEffectImpl> T.syncSameImplFixtureModeByEffectBean(item: BaseModeByEffectImpl): T {
    this.newEffectSymbol = item.newEffectSymbol
    this.modeType = item.modeType
    this.rgbFadeInJson = item.rgbFadeInJson ?: FXRgbFadeInJson()
    this.rgbFlowJson = item.rgbFlowJson ?: FXRgbFlowJson()
    this.lightingJson = item.lightingJson ?: FXLightingJson()
    this.sosJson = item.sosJson ?: FXSosJson()
    this.candleJson = item.candleJson ?: FXCandleJson()
    this.fireJson = item.fireJson ?: FXFireJson()
    this.brokenBulbJson = item.brokenBulbJson ?: FXBrokenBulbJson()
    this.fireworksJson = item.fireworksJson ?: FXFireworksJson()
    this.patrolWagonJson = item.patrolWagonJson ?: FXPatrolWagonJson()
    this.flashJson = item.flashJson ?: FXFlashJson()
    this.televisionJson = item.televisionJson ?: FXTelevisionJson()
    this.bombJson = item.bombJson ?: FXBombJson()
    this.rgbChaseJson = item.rgbChaseJson ?: FXRgbChaseJson()
    this.partyJson = item.partyJson ?: FXPartyJson()
    this.rgbCycleJson = item.rgbCycleJson ?: FXRgbCycleJson()
    this.cloudyJson = item.cloudyJson ?: FXCloudyJson()
    this.weldJson = item.weldJson ?: FXWeldJson()
    this.cctJson = item.cctJson ?: CctModel()
    this.rgbJson = item.rgbJson ?: RgbModel()
    this.hsiJson = item.hsiJson ?: HSIModel()
    this.tempJson = item.tempJson ?: TempModel()
    this.xyJson = item.xyJson ?: XyModel()
    this.oldLightJson = item.oldLightJson ?: OldLightModel()
    this.intensityJson = item.intensityJson ?: Brightness()
    this.pixelFireJson = item.pixelFireJson ?: FXPixelFireJson()
    this.pixelCandleJson = item.pixelCandleJson ?: FXPixelCandleJson()
    this.fxMusicJson = item.fxMusicJson ?: FXMusicJson()
    this.audioEffectJson = item.audioEffectJson ?: AudioEffectJson()
    this.colorChipJson = item.colorChipJson ?: ColorChipJson()
    this.dimmingModeJson = item.dimmingModeJson ?: DimmingModeJson()
    this.cctSliceJson = item.cctSliceJson ?: CctSliceJson()
    this.cctSelfieJson = item.cctSelfieJson ?: CctSelfieModel()
    this.electronicControlJson = item.electronicControlJson ?: ElectronicControlJson()
    return this
}

/**
 * 同步数据
 */
fun UploadFixture.syncSameUploadFixtureModeByEffectBean(from: UploadFixture): UploadFixture {
    // Unlike the two functions above, it copies every field as is, with no defaults: nulls in from
    // overwrite this. It also carries modeIndex across.
    this.newEffectSymbol = from.newEffectSymbol
    this.modeType = from.modeType
    this.modeIndex = from.modeIndex
    this.rgbFadeInJson = from.rgbFadeInJson
    this.rgbFlowJson = from.rgbFlowJson
    this.lightingJson = from.lightingJson
    this.sosJson = from.sosJson
    this.candleJson = from.candleJson
    this.fireJson = from.fireJson
    this.brokenBulbJson = from.brokenBulbJson
    this.fireworksJson = from.fireworksJson
    this.patrolWagonJson = from.patrolWagonJson
    this.flashJson = from.flashJson
    this.televisionJson = from.televisionJson
    this.bombJson = from.bombJson
    this.rgbChaseJson = from.rgbChaseJson
    this.partyJson = from.partyJson
    this.rgbCycleJson = from.rgbCycleJson
    this.cloudyJson = from.cloudyJson
    this.weldJson = from.weldJson
    this.cctJson = from.cctJson
    this.rgbJson = from.rgbJson
    this.hsiJson = from.hsiJson
    this.tempJson = from.tempJson
    this.xyJson = from.xyJson
    this.oldLightJson = from.oldLightJson
    this.intensityJson = from.intensityJson
    this.pixelFireJson = from.pixelFireJson
    this.pixelCandleJson = from.pixelCandleJson
    this.fxMusicJson = from.fxMusicJson
    this.audioEffectJson = from.audioEffectJson
    this.colorChipJson = from.colorChipJson
    this.dimmingModeJson = from.dimmingModeJson
    this.cctSliceJson = from.cctSliceJson
    this.cctSelfieJson = from.cctSelfieJson
    this.electronicControlJson = from.electronicControlJson
    return this
}

/**
 * Drops the last dash-separated segment. "A-B-C" gives "A-B", "A-B" gives "A", "A-" gives "A", and
 * a name with no dash is returned unchanged.
 */
fun String.syncUploadFixtureName2FixtureProductName(): String {
    return if (this.contains("-")) {
        val nameSplit = split("-")
        var productName = nameSplit[0]
        // With only two parts the loop adds nothing, so the result is just the first segment.
        if (nameSplit.size > 2) {
            // Appends segments 1 up to size-2 with their dashes restored. For ["X","Y","Z","1"]
            // that builds "X-Y-Z"; the i check skips only the last index.
            for (i in 1..<nameSplit.size) {
                if (i != nameSplit.size - 1) {
                    productName += "-" + nameSplit[i]
                }
            }
        }
        productName
    } else {
        this
    }
}

/**
 * 上传 到本地Fixture
 */
fun FixtureNode.buildBaseFixtureNodeByUploadFixture(saveProjectId: Long, receiveNode: UploadFixture): FixtureNode {
    // Only the base fields are set; effect data is expected to come through
    // sync2FixtureModeByEffectJsonBean.
    this.projectId = saveProjectId
    this.priority = receiveNode.priority
    this.sourceType = receiveNode.sourceType
    // Without an incoming timestamp, the build time in epoch milliseconds is used.
    this.timeStamp = receiveNode.timeStamp ?: System.currentTimeMillis()
    if (receiveNode.isGroup) {//是否是组
        // A group keeps its name exactly and takes its expand state from isShow; isTop is set only
        // for single fixtures.
        this.productName = receiveNode.name ?: ""
        this.isExpand = receiveNode.isShow
    } else {
        this.productName =
            receiveNode.name?.syncUploadFixtureName2FixtureProductName() ?: receiveNode.deviceType?.let {
                BoxMultiHelper.getLightParam(it)
            }?.productName ?: "GD_LED"
        this.isTop = receiveNode.isTop
    }
    return this
}

/**
 * Fills the identity and state fields of an upload bean from a node. The receiver's modeType must
 * already be set, for example by sync2UploadFixtureJsonBean, because modeIndex is looked up from
 * it. Without a FixtureLightJson, isSwitch becomes false, hexColor null, and modeIndex keeps its
 * previous value.
 */
fun UploadFixture.buildBaseUploadFixtureByFixtureInfo(
    fixture: FixtureNode,
    fixtureLightJson: FixtureLightJson?
): UploadFixture {
    this.projectId = fixture.projectId
    this.name = fixture.productName
    this.address = fixture.address
    this.category = fixture.category
    this.isSwitch = fixtureLightJson?.isSwitch ?: false
    this.hexColor = fixtureLightJson?.hexColor
    this.isGroup = fixture.isGroup//是否是套
    this.priority = fixture.priority
    this.sourceType = fixture.sourceType
    this.timeStamp = fixture.timeStamp
    if (fixture.isGroup) {//是否是组
        this.isShow = fixture.isExpand
        // 这里要处理组件中的
        if (fixtureLightJson != null) {
            // For a group, the index comes from the parameters the group's nodes share. indexOf
            // gives -1 when the mode is not listed, and 0 only when those shared parameters or
            // their modeType are null.
            val groupAllFixtureIndex =
                ContentCoverUtil.getLightGroupSameParam(fixture.findPossibleFixtureNodesInCurrentGroup())?.modeType?.indexOf(
                    this.modeType.toString()
                ) ?: 0
            this.modeIndex = groupAllFixtureIndex
        }
    } else {//单个主机
        // These hardware and placement fields are filled only for single fixtures; for groups they
        // stay as they were on the receiver.
        this.macAddress = fixture.macAddress
        this.deviceType = fixture.deviceType
        // The node's parentAddress is sent as groupAddress.
        this.groupAddress = fixture.parentAddress
        this.isTop = fixture.isTop
        // 这里要处理灯板中的
        if (fixtureLightJson != null) {
            // Same lookup as for a group, but using this fixture's own deviceType parameters. A
            // mode that is not listed gives -1, not 0.
            this.modeIndex = ContentCoverUtil.getLightParam(fixture.deviceType)?.modeType?.indexOf(this.modeType.toString())
                ?: 0
        }
    }
    return this
}
