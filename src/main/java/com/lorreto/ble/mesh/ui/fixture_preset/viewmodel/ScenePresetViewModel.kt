/*
 * Manages the scene presets of one project. It builds the fixture list for the create and edit
 * screens, picks unused preset names, saves presets as JSON lists of UploadFixture entries, sends
 * edits, deletes and renames to remote help when that state is active, and applies a saved preset
 * to the lights. scenePresetList is a cache filled only by getScenePresetList, and the naming and
 * lookup helpers read it, so that call must come first. Create and edit both convert the selected
 * beans through BoxCoverUtil, drop entries whose modeType is in dynamicModels, and hand those mode
 * types back through their callbacks. Applying a preset matches entries to local nodes by MAC and
 * feeds ORDER items into the sceneQueueUtils queue; each ORDER item queues a SWITCH item, and a
 * counter fires the finish callback once every expected item has completed.
 */
package com.lorreto.ble.mesh.ui.fixture_preset.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxCoverUtil
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.buildBaseFixtureNodeByUploadFixture
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.bean.upload.UploadFixture
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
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
import com.lorreto.ble.mesh.ui.fixture_preset.bean.BuildApplyScenePreset
import com.lorreto.ble.mesh.ui.fixture_preset.bean.FixturePresetNodeListBean
import com.lorreto.ble.mesh.ui.fixture_preset.bean.ScenePresetBgBean
import com.lorreto.ble.mesh.ui.fixture_preset.bean.ScenePresetBuildBean
import com.lorreto.ble.mesh.ui.fixture_preset.util.createPresetUuid
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.EffectVersion
import com.lorreto.ble.mesh.ui.home.bean.ScenePresetBean
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.ble.mesh.util.DeviceQueueUtils
import com.lorreto.common.util.SingleLiveData
import com.lorreto.sdk.api.FDSMeshApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Owns no storage of its own: preset rows are read and written through BoxMultiHelper,
 * BoxCoverUtil and ProjectScenePreset.syncProjectScenePreset2Db, and only the fixture-list load
 * runs in viewModelScope.
 */
class ScenePresetViewModel : BaseViewModel() {

    /**
     * Log tag for preset building and applying; the remote-help paths log under their own
     * "remoteHelp" tag instead.
     */
    val TAG = "tagScene"

    /**
     * Set only by getScenePresetList. Reading a lateinit property before it is set throws, so the
     * name and last-item helpers check isInitScenePresetList first.
     */
    lateinit var scenePresetList: List<ScenePresetBean>
    /**
     * Uses the property reference's isInitialized, which is true as soon as getScenePresetList has
     * assigned the list once, even if that list is empty.
     */
    fun isInitScenePresetList() = ::scenePresetList.isInitialized

    // 可构建的场景预设的场景节点列表-LiveData，可能是所有的场景节点，也可能是预设的场景节点列表+场景节点列表
    val showScenePresetCanBuildListLiveData =
        SingleLiveData<List<FixturePresetNodeListBean>>()

    /**
     * 加载可构建的预设的节点列表
     *
     */
    fun loadScenePresetCanBuildFixtureList(
        projectId: Long,
        ownedPresetNodeList: List<UploadFixture>? = null, isAsync: Boolean = false
    ) {
        // isAsync runs the database query on Dispatchers.IO; otherwise the whole block, including
        // the query, runs on Main. postValue is used at the end, so the result reaches observers
        // from either dispatcher.
        viewModelScope.launch(
            if (isAsync) {
                Dispatchers.IO
            } else {
                Dispatchers.Main
            }
        ) {
            // 1.查出全部的节点列表
            val fixtureList = BoxMultiHelper.queryFixtureNodeList(projectId)
                .filter { !it.isGroup && it.category == CategoryEnum.LIGHT.category }

            // 2.预设创建              ---- 处理此预设所有可添加的列表
            // 3.预设编辑              ---- 处理此预设所有可添加的列表+预设已添加的列表定要的数据
            val showItemList = ownedPresetNodeList.orEmpty()
            // Edit mode is inferred only from the preset list being non-empty, so passing null or
            // an empty list behaves exactly like creating a new preset.
            val isOwnedPresetNodeListEmpty = showItemList.isEmpty()
            //isCheckedMode ：true-->编辑，false -->创建
            val isCheckedMode = !isOwnedPresetNodeListEmpty
            // Receives one bean per local fixture from the first loop, then one per preset-only
            // fixture from the second; it is sorted once at the end.
            val newList: MutableList<FixturePresetNodeListBean> = mutableListOf()
            // 编辑时已处理过的节点，以macAddr为key
            val showFixtureNodeList: MutableMap<String, FixtureNode> = mutableMapOf()
            // Builds one display bean. isCentile is true only when light params exist and their
            // luminance is exactly 100. effectVersion is OldVersion only when the params'
            // effectVersion equals OldVersion.ordinal and falls back to NewVersion when no params
            // are found. The image URL defaults to empty. In edit mode the node is also recorded
            // by colon MAC so the second pass can skip it.
            val onDealItem: (FixtureNode, FixtureLightJson?, checkedBean: Boolean) -> Unit =
                { fixtureNode, curFixtureLightJson, checkedBean ->
                    val findParam = ContentCoverUtil.getLightParam(fixtureNode.deviceType)
                    val fixturePresetNodeListBean = FixturePresetNodeListBean(
                        fixtureNode.productName,
                        fixtureNode.macAddress.colonMacAddr(),
                        fixtureNode, curFixtureLightJson,
                        isCentile = findParam != null && findParam.luminance == 100,
                        effectVersion = if (findParam != null &&
                            findParam.effectVersion == EffectVersion.OldVersion.ordinal
                        ) {
                            // Chosen only when params exist and match the OldVersion ordinal.
                            EffectVersion.OldVersion
                        } else {
                            // Also taken when getLightParam returns null for the device type.
                            EffectVersion.NewVersion
                        },
                        fixtureImageUrl = findParam?.productImage ?: ""
                    )
                    if (isCheckedMode) {
                        // The map is filled only in edit mode, and only the second pass reads it,
                        // which itself runs only in edit mode.
                        showFixtureNodeList[fixtureNode.macAddress.colonMacAddr()] =
                            fixtureNode
                        // In create mode isSelect is left at the bean's own default.
                        fixturePresetNodeListBean.isSelect = checkedBean
                    }
                    newList.add(fixturePresetNodeListBean)
                }

            // fixtureList holds only non-group nodes whose category is LIGHT, so preset entries
            // for other kinds of node can appear only through the second pass.
            for (fixtureNode in fixtureList) {
                // Stays null only in the unusual case where
                // findRelateConfigSourceTypeFixtureLightJson itself returns null.
                var curFixtureLightJson: FixtureLightJson? = null
                // 是编辑->去列表里面找元素，找到说明是选择的项，未找到说明不是选择的项
                val newUploadFixture: UploadFixture? = if (!isOwnedPresetNodeListEmpty) {
                    // Both sides go through colonMacAddr before comparing. If the preset holds two
                    // entries with the same MAC, firstOrNull picks the earlier one.
                    showItemList.firstOrNull { it.macAddress?.colonMacAddr() == fixtureNode.macAddress.colonMacAddr() }
                } else {
                    // Create mode never looks into the preset list.
                    null
                }
                // A fixture that is in the preset takes its light state from the preset's stored
                // JSON strings, not from the database. Each string is parsed with Gson; a null
                // string, or a parse that gives null, falls back to a default-constructed object.
                // Malformed JSON makes Gson throw JsonSyntaxException, which ends this coroutine
                // before anything is posted.
                if (newUploadFixture != null) {
                    // 处理成FixtureLightJson
                    curFixtureLightJson =
                        FixtureLightJson(
                            fixtureNodeId = fixtureNode.id,
                            projectId = fixtureNode.projectId,
                            isSwitch = newUploadFixture.isSwitch,
                            hexColor = newUploadFixture.hexColor
                        ).apply {
                            // modeType and newEffectSymbol are copied as they are; everything from
                            // here on is one parsed object per effect or model field.
                            modeType = newUploadFixture.modeType
                            newEffectSymbol = newUploadFixture.newEffectSymbol
                            // Same shape for every field below: parse the stored string if
                            // present, otherwise use a fresh default instance, so none of these
                            // fields is left null.
                            rgbFadeInJson = newUploadFixture.rgbFadeInJson?.let {
                                Gson().fromJson(it, FXRgbFadeInJson::class.java)
                            } ?: FXRgbFadeInJson()
                            rgbFlowJson = newUploadFixture.rgbFlowJson?.let {
                                Gson().fromJson(it, FXRgbFlowJson::class.java)
                            } ?: FXRgbFlowJson()
                            lightingJson = newUploadFixture.lightingJson?.let {
                                Gson().fromJson(it, FXLightingJson::class.java)
                            } ?: FXLightingJson()
                            sosJson = newUploadFixture.sosJson?.let {
                                Gson().fromJson(it, FXSosJson::class.java)
                            } ?: FXSosJson()
                            candleJson = newUploadFixture.candleJson?.let {
                                Gson().fromJson(it, FXCandleJson::class.java)
                            } ?: FXCandleJson()
                            fireJson = newUploadFixture.fireJson?.let {
                                Gson().fromJson(it, FXFireJson::class.java)
                            } ?: FXFireJson()
                            brokenBulbJson = newUploadFixture.brokenBulbJson?.let {
                                Gson().fromJson(it, FXBrokenBulbJson::class.java)
                            } ?: FXBrokenBulbJson()
                            patrolWagonJson = newUploadFixture.patrolWagonJson?.let {
                                Gson().fromJson(it, FXPatrolWagonJson::class.java)
                            } ?: FXPatrolWagonJson()
                            flashJson = newUploadFixture.flashJson?.let {
                                Gson().fromJson(it, FXFlashJson::class.java)
                            } ?: FXFlashJson()
                            televisionJson = newUploadFixture.televisionJson?.let {
                                Gson().fromJson(it, FXTelevisionJson::class.java)
                            } ?: FXTelevisionJson()
                            bombJson = newUploadFixture.bombJson?.let {
                                Gson().fromJson(it, FXBombJson::class.java)
                            } ?: FXBombJson()
                            rgbChaseJson = newUploadFixture.rgbChaseJson?.let {
                                Gson().fromJson(it, FXRgbChaseJson::class.java)
                            } ?: FXRgbChaseJson()
                            partyJson = newUploadFixture.partyJson?.let {
                                Gson().fromJson(it, FXPartyJson::class.java)
                            } ?: FXPartyJson()
                            rgbCycleJson = newUploadFixture.rgbCycleJson?.let {
                                Gson().fromJson(it, FXRgbCycleJson::class.java)
                            } ?: FXRgbCycleJson()
                            fireworksJson = newUploadFixture.fireworksJson?.let {
                                Gson().fromJson(it, FXFireworksJson::class.java)
                            } ?: FXFireworksJson()
                            cloudyJson = newUploadFixture.cloudyJson?.let {
                                Gson().fromJson(it, FXCloudyJson::class.java)
                            } ?: FXCloudyJson()
                            weldJson = newUploadFixture.weldJson?.let {
                                Gson().fromJson(it, FXWeldJson::class.java)
                            } ?: FXWeldJson()
                            pixelCandleJson = newUploadFixture.pixelCandleJson?.let {
                                Gson().fromJson(it, FXPixelCandleJson::class.java)
                            } ?: FXPixelCandleJson()
                            pixelFireJson = newUploadFixture.pixelFireJson?.let {
                                Gson().fromJson(it, FXPixelFireJson::class.java)
                            } ?: FXPixelFireJson()
                            audioEffectJson = newUploadFixture.audioEffectJson?.let {
                                Gson().fromJson(it, AudioEffectJson::class.java)
                            } ?: AudioEffectJson()
                            fxMusicJson = newUploadFixture.fxMusicJson?.let {
                                Gson().fromJson(it, FXMusicJson::class.java)
                            } ?: FXMusicJson()
                            cctJson = newUploadFixture.cctJson?.let {
                                Gson().fromJson(it, CctModel::class.java)
                            } ?: CctModel()
                            rgbJson = newUploadFixture.rgbJson?.let {
                                Gson().fromJson(it, RgbModel::class.java)
                            } ?: RgbModel()
                            hsiJson = newUploadFixture.hsiJson?.let {
                                Gson().fromJson(it, HSIModel::class.java)
                            } ?: HSIModel()
                            tempJson = newUploadFixture.tempJson?.let {
                                Gson().fromJson(it, TempModel::class.java)
                            } ?: TempModel()
                            xyJson = newUploadFixture.xyJson?.let {
                                Gson().fromJson(it, XyModel::class.java)
                            } ?: XyModel()
                            oldLightJson = newUploadFixture.oldLightJson?.let {
                                Gson().fromJson(it, OldLightModel::class.java)
                            } ?: OldLightModel()
                            colorChipJson = newUploadFixture.colorChipJson?.let {
                                Gson().fromJson(it, ColorChipJson::class.java)
                            } ?: ColorChipJson()
                            dimmingModeJson = newUploadFixture.dimmingModeJson?.let {
                                Gson().fromJson(it, DimmingModeJson::class.java)
                            } ?: DimmingModeJson()
                            cctSliceJson = newUploadFixture.cctSliceJson?.let {
                                Gson().fromJson(it, CctSliceJson::class.java)
                            } ?: CctSliceJson()
                            cctSelfieJson = newUploadFixture.cctSelfieJson?.let {
                                Gson().fromJson(it, CctSelfieModel::class.java)
                            } ?: CctSelfieModel()
                            electronicControlJson = newUploadFixture.electronicControlJson?.let {
                                Gson().fromJson(it, ElectronicControlJson::class.java)
                            } ?: ElectronicControlJson()
                            // intensityJson is read into the Brightness type; the other fields use
                            // the type matching their own name.
                            intensityJson = newUploadFixture.intensityJson?.let {
                                Gson().fromJson(it, Brightness::class.java)
                            } ?: Brightness()
                        }
                } else {
                    // 找到FixtureLightJson
                    curFixtureLightJson = fixtureNode.findRelateConfigSourceTypeFixtureLightJson()
                }
                // Changes the sourceType of the node instance that goes into the bean, so the list
                // shows the preset's source type rather than the one queried for the local node.
                if (newUploadFixture != null) {
                    fixtureNode.sourceType = newUploadFixture.sourceType
                }
                // The selected flag is true only when a preset entry matched, so in edit mode only
                // the preset's own members start checked and every other local light starts
                // unchecked.
                onDealItem.invoke(fixtureNode, curFixtureLightJson, newUploadFixture != null)
            }

            // 预设中有而本地节点列表中没有的节点，也要显示
            if (!isOwnedPresetNodeListEmpty) {
                // Second pass: preset entries with no local light node are still listed, so that
                // editing a preset does not silently drop them.
                showItemList.forEach { uploadFixture ->
                    val curMacAddr = uploadFixture.macAddress?.colonMacAddr().orEmpty()
                    // Skips entries already shown by the first pass and group entries. Because
                    // onDealItem records each synthesized node's MAC too, a second preset entry
                    // with the same unmatched MAC is also skipped. For example, entries A, B, B
                    // where only A is local add exactly one bean for B.
                    if (showFixtureNodeList[curMacAddr] == null && !uploadFixture.isGroup) {
                        // The node exists only in memory here; it is built from the upload entry
                        // and is not queried from the database.
                        val newFixtureNode = FixtureNode().buildBaseFixtureNodeByUploadFixture(
                            uploadFixture.projectId, uploadFixture
                        )
                        // Stored in colon form, the same key format used for showFixtureNodeList.
                        newFixtureNode.macAddress = curMacAddr
                        newFixtureNode.address = uploadFixture.address
                        // A null groupAddress becomes 0.
                        newFixtureNode.parentAddress = uploadFixture.groupAddress ?: 0
                        // parentId is forced to 0 and isGroup to false on the built node.
                        newFixtureNode.parentId = 0
                        newFixtureNode.isGroup = false
                        newFixtureNode.category = uploadFixture.category
                        // A null deviceType becomes an empty string, so getLightParam in
                        // onDealItem gets a non-null argument.
                        newFixtureNode.deviceType = uploadFixture.deviceType ?: ""
                        // fixtureNodeId comes from the synthesized node, so it is whatever id
                        // buildBaseFixtureNodeByUploadFixture left on it. The fields below follow
                        // the same parse-or-default rule as the first pass.
                        val curFixtureLightJson = FixtureLightJson(
                            fixtureNodeId = newFixtureNode.id,
                            projectId = newFixtureNode.projectId,
                            isSwitch = uploadFixture.isSwitch,
                            hexColor = uploadFixture.hexColor
                        ).apply {
                            // modeType and newEffectSymbol are copied directly, as in the first
                            // pass.
                            modeType = uploadFixture.modeType
                            newEffectSymbol = uploadFixture.newEffectSymbol
                            rgbFadeInJson = uploadFixture.rgbFadeInJson?.let {
                                Gson().fromJson(it, FXRgbFadeInJson::class.java)
                            } ?: FXRgbFadeInJson()
                            rgbFlowJson = uploadFixture.rgbFlowJson?.let {
                                Gson().fromJson(it, FXRgbFlowJson::class.java)
                            } ?: FXRgbFlowJson()
                            lightingJson = uploadFixture.lightingJson?.let {
                                Gson().fromJson(it, FXLightingJson::class.java)
                            } ?: FXLightingJson()
                            sosJson = uploadFixture.sosJson?.let {
                                Gson().fromJson(it, FXSosJson::class.java)
                            } ?: FXSosJson()
                            candleJson = uploadFixture.candleJson?.let {
                                Gson().fromJson(it, FXCandleJson::class.java)
                            } ?: FXCandleJson()
                            fireJson = uploadFixture.fireJson?.let {
                                Gson().fromJson(it, FXFireJson::class.java)
                            } ?: FXFireJson()
                            brokenBulbJson = uploadFixture.brokenBulbJson?.let {
                                Gson().fromJson(it, FXBrokenBulbJson::class.java)
                            } ?: FXBrokenBulbJson()
                            patrolWagonJson = uploadFixture.patrolWagonJson?.let {
                                Gson().fromJson(it, FXPatrolWagonJson::class.java)
                            } ?: FXPatrolWagonJson()
                            flashJson = uploadFixture.flashJson?.let {
                                Gson().fromJson(it, FXFlashJson::class.java)
                            } ?: FXFlashJson()
                            televisionJson = uploadFixture.televisionJson?.let {
                                Gson().fromJson(it, FXTelevisionJson::class.java)
                            } ?: FXTelevisionJson()
                            bombJson = uploadFixture.bombJson?.let {
                                Gson().fromJson(it, FXBombJson::class.java)
                            } ?: FXBombJson()
                            rgbChaseJson = uploadFixture.rgbChaseJson?.let {
                                Gson().fromJson(it, FXRgbChaseJson::class.java)
                            } ?: FXRgbChaseJson()
                            partyJson = uploadFixture.partyJson?.let {
                                Gson().fromJson(it, FXPartyJson::class.java)
                            } ?: FXPartyJson()
                            rgbCycleJson = uploadFixture.rgbCycleJson?.let {
                                Gson().fromJson(it, FXRgbCycleJson::class.java)
                            } ?: FXRgbCycleJson()
                            fireworksJson = uploadFixture.fireworksJson?.let {
                                Gson().fromJson(it, FXFireworksJson::class.java)
                            } ?: FXFireworksJson()
                            cloudyJson = uploadFixture.cloudyJson?.let {
                                Gson().fromJson(it, FXCloudyJson::class.java)
                            } ?: FXCloudyJson()
                            weldJson = uploadFixture.weldJson?.let {
                                Gson().fromJson(it, FXWeldJson::class.java)
                            } ?: FXWeldJson()
                            pixelCandleJson = uploadFixture.pixelCandleJson?.let {
                                Gson().fromJson(it, FXPixelCandleJson::class.java)
                            } ?: FXPixelCandleJson()
                            pixelFireJson = uploadFixture.pixelFireJson?.let {
                                Gson().fromJson(it, FXPixelFireJson::class.java)
                            } ?: FXPixelFireJson()
                            audioEffectJson = uploadFixture.audioEffectJson?.let {
                                Gson().fromJson(it, AudioEffectJson::class.java)
                            } ?: AudioEffectJson()
                            fxMusicJson = uploadFixture.fxMusicJson?.let {
                                Gson().fromJson(it, FXMusicJson::class.java)
                            } ?: FXMusicJson()
                            cctJson = uploadFixture.cctJson?.let {
                                Gson().fromJson(it, CctModel::class.java)
                            } ?: CctModel()
                            rgbJson = uploadFixture.rgbJson?.let {
                                Gson().fromJson(it, RgbModel::class.java)
                            } ?: RgbModel()
                            hsiJson = uploadFixture.hsiJson?.let {
                                Gson().fromJson(it, HSIModel::class.java)
                            } ?: HSIModel()
                            tempJson = uploadFixture.tempJson?.let {
                                Gson().fromJson(it, TempModel::class.java)
                            } ?: TempModel()
                            xyJson = uploadFixture.xyJson?.let {
                                Gson().fromJson(it, XyModel::class.java)
                            } ?: XyModel()
                            oldLightJson = uploadFixture.oldLightJson?.let {
                                Gson().fromJson(it, OldLightModel::class.java)
                            } ?: OldLightModel()
                            colorChipJson = uploadFixture.colorChipJson?.let {
                                Gson().fromJson(it, ColorChipJson::class.java)
                            } ?: ColorChipJson()
                            dimmingModeJson = uploadFixture.dimmingModeJson?.let {
                                Gson().fromJson(it, DimmingModeJson::class.java)
                            } ?: DimmingModeJson()
                            cctSliceJson = uploadFixture.cctSliceJson?.let {
                                Gson().fromJson(it, CctSliceJson::class.java)
                            } ?: CctSliceJson()
                            cctSelfieJson = uploadFixture.cctSelfieJson?.let {
                                Gson().fromJson(it, CctSelfieModel::class.java)
                            } ?: CctSelfieModel()
                            electronicControlJson = uploadFixture.electronicControlJson?.let {
                                Gson().fromJson(it, ElectronicControlJson::class.java)
                            } ?: ElectronicControlJson()
                            // Last of the parsed fields. Like the others, it never ends up null
                            // after this block.
                            intensityJson = uploadFixture.intensityJson?.let {
                                Gson().fromJson(it, Brightness::class.java)
                            } ?: Brightness()
                        }
                        // Preset-only fixtures are always marked selected, since they come from
                        // the preset itself.
                        onDealItem.invoke(newFixtureNode, curFixtureLightJson, true)
                    }
                }
            }
            // 按节点的priority从大到小排序
            if (newList.size > 1) {
                // priority may be null; sortByDescending places nulls after all non-null values.
                // The sort is stable, so items with equal priority keep their order: local
                // fixtures first, then preset-only ones.
                newList.sortByDescending { it.fixtureNode?.priority }
            }
            // Posts a new list even when it is empty, so observers always receive a result for
            // each call.
            showScenePresetCanBuildListLiveData.postValue(newList)
        }

    }

    /**
     * 创建一个可用的场景预设名称
     *
     * @param context
     * @return String
     */
    fun createEnableScenePresetName(context: Context): String {
        // Every generated name is this string plus a number formatted by onKeepDoubleDigit.
        val baseName = context.getString(R.string.word_scene_preset_16)
        // Before any list is loaded there is nothing to compare against, so the first numbered
        // name is returned directly.
        if (!isInitScenePresetList()) return "${baseName}01"

        // Only non-empty items set the starting number, but findSceneNameSameOrNot checks names
        // against the full list.
        val filteredList = scenePresetList.filter {
            !it.isEmptyItem()
        }
        // The counter is raised before the first check, so it starts one past the count. Example:
        // three non-empty presets give a first try of 4; if that name is taken, 5 is tried next,
        // and so on until the name is unused.
        var maxItemCount = filteredList.size
        var newName: String
        do {
            maxItemCount++
            newName = baseName + maxItemCount.onKeepDoubleDigit()
        } while (findSceneNameSameOrNot(newName))
        // The loop always ends, because there are only finitely many names to collide with.
        return newName
    }

    /**
     * 判断场景预设名称是否存在
     *
     * @param inputName 输入的名称
     * @return Boolean true-->名称存在，false-->名称不存在
     */
    fun findSceneNameSameOrNot(inputName: String): Boolean {
        // An unloaded list reports no match, which is what lets createEnableScenePresetName stop
        // at once in that case.
        if (!isInitScenePresetList()) return false
        for (index in scenePresetList.indices) {
            val scenePreset = scenePresetList[index]
            // Exact, case-sensitive comparison. Items whose projectScenePreset is null never
            // match.
            if (scenePreset.projectScenePreset?.name == inputName) return true
        }
        return false
    }

    /**
     * 找到最后一个场景预设项
     *
     * @return ScenePresetBean?
     */
    fun findScenePresetLast(): ScenePresetBean? {
        // Also null before the list has been loaded. "Last" means last in the order
        // BoxMultiHelper.queryScenePresetList returned.
        if (!isInitScenePresetList()) return null
        // If the list is loaded but empty, null is returned.
        return scenePresetList.lastOrNull()
    }

    /**
     * 找到最后一个场景预设项【按照Id】
     *
     * @return ScenePresetBean?
     */
    fun findMaxIdItemInScenePresetList(): ScenePresetBean? {
        // Precondition: getScenePresetList has been called, because scenePresetList is read here
        // without the initialization check. An empty list gives null, and a single item is
        // returned without reading its id.
        var maxValue: ScenePresetBean? = scenePresetList.firstOrNull()
        if (maxValue != null && scenePresetList.size > 1) {
            // Every item must carry a projectScenePreset with a non-null id, because the !!
            // operators throw otherwise.
            var maxId = maxValue.projectScenePreset?.id!!

            for (scenePresetBean in scenePresetList.drop(1)) {
                val curId = scenePresetBean.projectScenePreset?.id!!
                // A strict comparison keeps the earliest item among equal ids. Example: ids 3, 7,
                // 7, 2 return the first item with id 7.
                if (maxId < curId) {
                    maxValue = scenePresetBean
                    maxId = curId
                }
            }
        }
        return maxValue
    }

    /**
     * 加载此项目下的场景预设列表
     *
     */
    fun getScenePresetList(curProjectId: Long): List<ScenePresetBean> {
        // Always queries the database again, so the cache reflects the current rows after each
        // call.
        val queryScenePresetList = BoxMultiHelper.queryScenePresetList(curProjectId)
        val checkedScenePresetList = mutableListOf<ScenePresetBean>()
        // Every row is wrapped as it is; no empty placeholder items are added here.
        for (projectScenePreset in queryScenePresetList) {
            checkedScenePresetList.add(ScenePresetBean(projectScenePreset))
        }
        // Replaces the cache that the name and lookup helpers read, and returns that same list
        // instance.
        scenePresetList = checkedScenePresetList
        return checkedScenePresetList
    }

    /**
     * 当场景预设构建的时候
     *
     * @param isDemo
     * @param isDiagramProject
     * @param projectId
     * @param scenePresetName
     * @param bgBean
     * @param selectFixtureList
     * @param nodeSceneCanvasJson
     * @param onCreateFinishCallback
     */
    fun onCreateScenePreset(
        isDemo: Boolean,
        isDiagramProject: Boolean,
        projectId: Long,
        scenePresetName: String,
        bgBean: ScenePresetBgBean,
        selectFixtureList: List<ScenePresetBuildBean>,
        nodeSceneCanvasJson: String? = null,
        onCreateFinishCallback: (isCreatOK: Boolean, supRemote: Boolean, dynamicModels: MutableList<Int>) -> Unit
    ) {
        // Every created preset gets a fresh uuid; the remote delete, rename and edit calls later
        // depend on it being present.
        val uuid = createPresetUuid()
        val projectScenePreset = ProjectScenePreset()
        projectScenePreset.projectId = projectId
        projectScenePreset.name = scenePresetName
        projectScenePreset.hexString = bgBean.colorHexString
        projectScenePreset.imageURL = bgBean.imageUrl
        projectScenePreset.uuid = uuid
        // 1 whenever the project is a diagram project or canvas JSON was supplied; otherwise 0.
        projectScenePreset.studioType = if (isDiagramProject || nodeSceneCanvasJson != null) {
            1
        } else {
            0
        }
        // Counts every selected fixture, including dynamic ones that are dropped below. Example: 5
        // selected with 2 dynamic stores fixturesNumber 5 but only 3 entries in presetJson.
        projectScenePreset.fixturesNumber = selectFixtureList.size

        var dataValid = false
        val dynamicModeTypes = mutableListOf<Int>()

        // Converts the screen's build beans into the upload format that is serialized as
        // presetJson.
        val list =
            BoxCoverUtil.syncFixturePresetNodeList2UploadFixtureList(selectFixtureList)
        // 过滤动态特效
        val nodeList: MutableList<UploadFixture> = mutableListOf()
        // dynamicModeTypes gets one entry per dropped fixture, so the same mode type can appear
        // more than once.
        list.forEach {
            if (dynamicModels.contains(it.modeType)) {
                dynamicModeTypes.add(it.modeType)
            } else {
                nodeList.add(it)
            }
        }
        // A preset made only of dynamic-mode fixtures stays invalid and is neither saved nor given
        // presetJson.
        if (nodeList.isNotEmpty()) {
            dataValid = true
            projectScenePreset.presetJson =
                nodeList.toJson()
        }

        if (dataValid) {
            // For diagram projects a canvas is required. Demo mode is exempt, and in that case
            // canvasJson is simply left unset.
            if (isDiagramProject) {
                if (nodeSceneCanvasJson != null) {
                    projectScenePreset.canvasJson = nodeSceneCanvasJson
                }
                // 如果 nodeSceneCanvasJson 不存在，且不是 isDemo，则不能保存
                if (nodeSceneCanvasJson == null && !isDemo) {
                    logD(TAG, "没有nodeSceneCanvasJson，无法保存布光图预设")
                    dataValid = false
                }
            }
        }

        if (dataValid) {
            // Only valid presets reach the database.
            projectScenePreset.syncProjectScenePreset2Db()
        }

        // The remote notification is decided separately from dataValid, and supRemote is passed on
        // to the caller.
        val supRemote =
            RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp
        if (supRemote) OperateOrderApi.onRemotePresetCreated(projectScenePreset)
        // The caller gets the validity flag, the remote state, and the dynamic mode types that
        // were left out.
        onCreateFinishCallback(dataValid, supRemote, dynamicModeTypes)
    }

    /**
     * 当场景预设编辑的时候
     *
     *
     * @param scenePresetProject 要编辑的场景预设，远程协助时uuid不为空才能发送修改指令
     * @param bgBean
     * @param selectFixtureList
     * @param onEditFinishCallback (dataValid, supRemote, dynamicModels)
     */
    fun onEditScenePreset(
        scenePresetProject: ProjectScenePreset,
        bgBean: ScenePresetBgBean,
        selectFixtureList: List<ScenePresetBuildBean>,
        onEditFinishCallback: (
            isEditOK: Boolean,
            supRemote: Boolean,
            dynamicModels: MutableList<Int>
        ) -> Unit
    ) {
        // When remote help is active, the edit goes out as a remote command and no local change is
        // made.
        val supRemote =
            RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp

        // The remote path sends the selected MACs joined with commas, plus the background and
        // name. It does not filter dynamic modes or touch the database, and reports success with
        // no dropped types.
        if (supRemote && !scenePresetProject.uuid.isNullOrBlank()) {
            val joinToString = selectFixtureList.joinToString(",") {
                it.fixtureNode.macAddress
            }
            OperateOrderApi
                .onRemotePresetEdit(
                    scenePresetProject.uuid!!,
                    bgBean.colorHexString, bgBean.imageUrl,
                    joinToString,
                    scenePresetProject.name.orEmpty()
                )
            onEditFinishCallback(true, true, mutableListOf())
            return
        } else if (supRemote && scenePresetProject.uuid.isNullOrBlank()) {
            logD("remoteHelp", "onEditScenePreset的scenePresetProject的uuid=null，不再发出编辑预设指令")
            onEditFinishCallback(false, true, mutableListOf())
            return
        }

        // From here on remote help is inactive, so the local row is updated and saved.
        scenePresetProject.hexString = bgBean.colorHexString
        scenePresetProject.imageURL = bgBean.imageUrl
        scenePresetProject.fixturesNumber = selectFixtureList.size
        // Older rows without a uuid get one now, so they can be addressed remotely later.
        if (scenePresetProject.uuid.isNullOrBlank()) {
            scenePresetProject.uuid = createPresetUuid()
        }

        var dataValid = false
        val dynamicModeTypes = mutableListOf<Int>()

        val list =
            BoxCoverUtil.syncFixturePresetNodeList2UploadFixtureList(selectFixtureList)
        // 过滤动态特效
        val nodeList: MutableList<UploadFixture> = mutableListOf()
        // Same filter as in onCreateScenePreset, using dynamicModels.
        list.forEach {
            if (dynamicModels.contains(it.modeType)) {
                dynamicModeTypes.add(it.modeType)
            } else {
                nodeList.add(it)
            }
        }
        // If every selected fixture is dynamic, presetJson keeps its previous value, while
        // fixturesNumber and the background are still overwritten and saved below.
        if (nodeList.isNotEmpty()) {
            dataValid = true
            scenePresetProject.presetJson = nodeList.toJson()
        }
        // 无论数据是否有效都保存到db
        scenePresetProject.syncProjectScenePreset2Db()
        // supRemote is always false here, because both remote branches returned earlier.
        onEditFinishCallback(dataValid, false, dynamicModeTypes)
    }

    /**
     * 若支持远程协助，远程删除场景预设
     *
     * @param projectScenePreset
     */
    fun onSupportRemoteDeletePreset(
        projectScenePreset: ProjectScenePreset?,
        onStartLoading: () -> Unit
    ) {
        // Does nothing unless remote help is active; the local delete is left to the caller.
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) return
        // Only a null uuid is rejected here; a blank uuid is still sent, unlike in
        // onEditScenePreset, which checks isNullOrBlank.
        if (projectScenePreset == null || projectScenePreset.uuid == null) {
            logD("remoteHelp", "无法远程删除该预设，projectScenePreset=null或者uuid=null")
            return
        }
        // The loading callback runs only when a delete command is actually sent.
        onStartLoading()
        OperateOrderApi
            .onRemotePresetDelete(
                projectScenePreset.uuid!!,
                projectScenePreset.name.orEmpty()
            )
    }

    /**
     * Same guards as the delete, but with no loading callback. The command carries the new name
     * and the uuid, not the old name.
     */
    fun onSupportRemotePresetRename(projectScenePreset: ProjectScenePreset?, presetName: String) {
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) return
        if (projectScenePreset == null || projectScenePreset.uuid == null) {
            logD("remoteHelp", "无法远程删除该预设，projectScenePreset=null或者uuid=null")
            return
        }
        OperateOrderApi
            .onRemotePresetRename(projectScenePreset.uuid!!, presetName)
    }

    /**
     * Mode types that create and edit leave out of presetJson and report back to their callers.
     * The list is matched against UploadFixture.modeType with contains.
     */
    val dynamicModels = mutableListOf<Int>(3, 8, 10, 11, 12, 13, 14)

    /**
     * 应用场景预设
     *
     * @param isDemo
     * @param bean 要应用的场景预设实体
     * @param onApplyAnyFixtureOrderCallback 对预设中每个本地存在的节点回调灯参数、节点和FixtureLightJson
     * @param onApplyFinishCallback Boolean true-->应用场景成功，false-->应用场景失败，
     * presetIsInvalid:预设数据为空时为true，
     * applyOfflineCount:Int：离线或不在当前组网的灯数量。
     *
     */
    fun onScenePresetApply(
        isDemo: Boolean,
        bean: ProjectScenePreset,
        onApplyAnyFixtureOrderCallback: (
            lightDeviceBean: LightDeviceBean,
            fixtureNode: FixtureNode,
            curFixtureLightJson: FixtureLightJson?
        ) -> Unit, onApplyFinishCallback: (
            isApplyOK: Boolean,
            presetIsInvalid: Boolean,
            applyOfflineCount: Int
        ) -> Unit
    ) {
        // Finish results: (false, true, -1) for missing preset data, (false, false, -1) when the
        // project has no nodes, and otherwise the save result with the offline count.
        logD(TAG, "\n\n onScenePresetApply-->开始应用预设场景！\n\n")
        // Counts finished queue items against the target computed inside onDealOneFinish.
        var curSceneQueueDealCount = 0
        // Counts preset entries whose mesh node is missing or in state -1; demo mode skips this
        // check.
        var applyOfflineCount = 0
        // Group entries and entries with no local node. It lowers the number of queue items the
        // finish callback waits for.
        var notInSceneDeviceCount = 0
        // Set only after the loop, from the database save; onDealOneFinish reads it when it fires.
        var isDealSaveSuccess = false

        val presetJson = bean.presetJson
        //上传的数据类
        val sceneList: MutableList<UploadFixture>? =
            if (presetJson != null) {
                // A TypeToken is needed so Gson keeps the element type of the generic list.
                // Malformed presetJson makes Gson throw rather than return null.
                val type = object : TypeToken<MutableList<UploadFixture>>() {}.type
                Gson().fromJson(presetJson, type)
            } else {
                null
            }
        // An empty or unparseable-to-null preset is marked invalid (second flag true) so the
        // caller can tell it apart from a project that has no nodes.
        if (sceneList.isNullOrEmpty()) {
            onApplyFinishCallback(false, true, -1)
            logD(TAG, "拿不到要应用的场景预设数据列表，sceneList size?:${sceneList?.size}")
            return
        }

        // This reads all nodes in the project, including groups and non-lights, unlike the
        // fixture-list load.
        val fixtureList = BoxMultiHelper.queryFixtureNodeList(bean.projectId)
        if (fixtureList.isEmpty()) {
            onApplyFinishCallback(false, false, -1)
            logD(TAG, "nodeList.isNullOrEmpty()，本地没有节点")
            return
        }
        logD(TAG, "场景预设中总数是：${sceneList.size}个，fixtureList：${fixtureList.size}个}")

        // The finish callback fires once the count reaches (sceneList.size -
        // notInSceneDeviceCount) * 2, because every queued ORDER item finishes once and then
        // queues a SWITCH item that finishes once more. Example: 5 entries, 1 group and 1 with no
        // local node gives (5 - 2) * 2 = 6. The lambda reads notInSceneDeviceCount and
        // isDealSaveSuccess when it runs, not when it is created, so it sees the values they hold
        // at that moment.
        val onDealOneFinish: (orderComd: Boolean) -> Unit = { _ ->
            curSceneQueueDealCount++
            // （场景中总数-无效的）* 2（包含开关命令）就是结束的判定条件。
            val shouldQueueCount =
                (sceneList.size - notInSceneDeviceCount) * 2

            if (curSceneQueueDealCount >= shouldQueueCount)
                onApplyFinishCallback(
                    isDealSaveSuccess,
                    false,
                    applyOfflineCount
                )
            logD(
                TAG,
                "场景应用当前处理了：$curSceneQueueDealCount" + "个," + "(包含开关)应该处理：${shouldQueueCount}个"
            )

        }
        // Demo mode creates no queue. The counter is preset to the entry count, and the result is
        // reported directly after the loop.
        if (isDemo) {
            curSceneQueueDealCount = sceneList.size
        } else {
            // The queue has to exist before the loop below enqueues ORDER items, and any queue
            // from an earlier apply is destroyed first.
            onSceneDealQueueInit(
                bean.projectId, onApplyAnyFixtureOrderCallback,
                onDealOneFinish
            )
        }

        // 只有本地存在对应节点的预设项才加入要保存的列表
        val uploadFixtureList: MutableList<UploadFixture> = mutableListOf()

        // 以macAddr为key的本地节点
        val usefulMacAddrMap: MutableMap<String, FixtureNode> =
            mutableMapOf()
        // When two local nodes share a MAC, the later one in fixtureList overwrites the earlier in
        // the map.
        fixtureList.forEach {
            usefulMacAddrMap[it.macAddress.colonMacAddr()] = it
        }

        for (index in sceneList.indices) {
            val uploadFixture = sceneList[index]
            // Group entries count toward notInSceneDeviceCount, so they lower the finish target
            // just as missing nodes do.
            if (uploadFixture.isGroup) {
                notInSceneDeviceCount++
                logD(TAG, "场景预设没有组本身的数据的，不处理,但旧数据迁移过来会存在，过滤")
                continue // 过滤掉组节点
            }
            // The same colon-form key used for the map, so the lookup matches the form used when
            // the map was built.
            val checkUploadedMacAddr = uploadFixture.macAddress?.colonMacAddr().orEmpty()
            logD(TAG, "预设场景中本次拿到的节点mac:$checkUploadedMacAddr")
            val fixtureNode = usefulMacAddrMap[checkUploadedMacAddr]
            if (fixtureNode != null) {
                // Only matched entries are passed to the batch save after the loop.
                uploadFixtureList.add(uploadFixture)

                // Every matched entry starts as an ORDER item. The SWITCH item for the same
                // fixture is added later by onOrderAllDeviceInScene.
                val buildScenePreset = BuildApplyScenePreset(
                    SCENE_APPLY_ORDER,
                    fixtureNode.macAddress, uploadFixture.isSwitch, fixtureNode, uploadFixture.sourceType
                )
                // The safe call does nothing if no queue exists at this point.
                sceneQueueUtils?.addDataAndFirstLoadAutoSend(buildScenePreset)
            } else {
                // Such an entry adds nothing to the queue and lowers the finish target by 2.
                notInSceneDeviceCount++
            }
            // The mesh check runs for every non-group entry, including those with no local node,
            // so the offline count can include MACs that are not in this project.
            if (!isDemo) {// demo模式不检查联机
                val curFDSNode =
                    FDSMeshApi.getInstance()
                        .getFDSNodeInfoByMacAddress(checkUploadedMacAddr)
                // A missing mesh node counts as offline.
                // A node that is present but in state -1 counts only as offline.
                if (curFDSNode == null) {
                    applyOfflineCount++
                    logD(TAG, checkUploadedMacAddr + "---离线并且不在当前组网了")
                }
                // -1 表示节点离线
                if (curFDSNode != null && curFDSNode.fdsNodeState == -1) {
                    applyOfflineCount++
                    logD(TAG, curFDSNode.macAddress + "---离线")
                }
            }

        }

        // Demo mode saves the matched entries at once and reports 0 offline, without sending
        // commands.
        if (isDemo) {
            val applySave2Db =
                BoxCoverUtil.syncApplyPresetUploadFixture2FixtureNodeAndSave(
                    bean.projectId,
                    uploadFixtureList
                )
            onApplyFinishCallback(applySave2Db, false, 0)
            return
        }
        //当前组网的节点全部都不在当前的场景预设中存在，所以直接返回~
        if (notInSceneDeviceCount >= sceneList.size && curSceneQueueDealCount == 0) {
            onApplyFinishCallback(false, false, applyOfflineCount)
            logD(TAG, "当前组网的节点全部都不在当前的场景预设中存在，所以直接返回~")
            return
        }

        //将要应用的预设列表转为节点批量保存到DB中。
        isDealSaveSuccess =
            BoxCoverUtil.syncApplyPresetUploadFixture2FixtureNodeAndSave(
                bean.projectId,
                uploadFixtureList
            )
    }

    /**
     * 场景预设后台队列内部做处理了灯光模式的冲突的问题
     *
     * @param curProjectId
     * @param onApplyAnyFixtureOrderCallback
     * @param onDealOneFinishListener 每处理完一条队列数据回调一次
     */
    private fun onSceneDealQueueInit(
        curProjectId: Long,
        onApplyAnyFixtureOrderCallback: (
            lightDeviceBean: LightDeviceBean,
            fixtureNode: FixtureNode,
            curFixtureLightJson: FixtureLightJson?
        ) -> Unit,
        onDealOneFinishListener: (orderComd: Boolean) -> Unit
    ) {
        // Destroys any queue left from an earlier apply before creating the new one, so items from
        // two presets are never mixed.
        onSceneQueueClear()
        // A fresh queue per apply; its callback closes over this call's onDealOneFinish and
        // fixture callback.
        sceneQueueUtils = DeviceQueueUtils()
        sceneQueueUtils?.let {
            // Items are sent sceneDelayMill apart, 100 ms unless that field is changed.
            it.intervalSendTime = sceneDelayMill
            it.setMultiDataMode(false)
            it.autoMode = true
            // The callback gets a list of items, and each one is routed by orderType; any other
            // orderType falls through the when without touching the counter.
            it.start { _, buildScenePreset ->
                for (index in buildScenePreset.indices) {
                    val eachScenePreset = buildScenePreset[index]
                    // ORDER items send the light settings and queue a SWITCH item; SWITCH items
                    // send only the on/off command.
                    when (eachScenePreset.orderType) {
                        // Each ORDER item calls onDealOneFinishListener once, or twice when no
                        // light params are found and no SWITCH item follows.
                        SCENE_APPLY_ORDER,
                        -> {
                            // The fixture callback and the counting both happen inside this call.
                            onOrderAllDeviceInScene(
                                eachScenePreset,
                                onApplyAnyFixtureOrderCallback, onDealOneFinishListener
                            )
                        }

                        // 单独处理的开关
                        SCENE_APPLY_SWITCH -> {
                            // Addressed by the node's mesh address, not by its MAC.
                            LorretoCommandApi.getInstance().changeLightSwitch(
                                eachScenePreset.fixtureNode.address,
                                eachScenePreset.isSwitch
                            )
                            // The second finish counted for this fixture, after its ORDER item
                            // counted the first.
                            onDealOneFinishListener(true)
                            logD(
                                TAG,
                                "${eachScenePreset.macAddress},发送了开关命令"
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * 命令此场景预设的所有设备
     * @param preset BuildApplyScenePreset
     * @param onDealOneFinishListener Boolean:是否执行了节点命令
     */
    private fun onOrderAllDeviceInScene(
        preset: BuildApplyScenePreset,
        onApplyAnyFixtureOrderCallback: (
            lightDeviceBean: LightDeviceBean,
            fixtureNode: FixtureNode,
            curFixtureLightJson: FixtureLightJson?
        ) -> Unit,
        onDealOneFinishListener: (orderComd: Boolean) -> Unit
    ) {
        // The node carried by the queue item is the one looked up by MAC in onScenePresetApply.
        val fixtureNode = preset.fixtureNode
        //找出灯参数类
        val findLightParam =
            BoxMultiHelper.getLightParam(fixtureNode.deviceType)
        // Light params are looked up by device type through BoxMultiHelper here, while the
        // fixture-list load uses ContentCoverUtil.
        if (findLightParam != null) {
            // 找到光的配置，设置开关
            val findF4Node = fixtureNode.findRelateFixtureLightJson()
                ?.apply {
                    isSwitch = preset.isSwitch
                }
            //回调，命令所有节点
            onApplyAnyFixtureOrderCallback.invoke(findLightParam, fixtureNode, findF4Node)
            //回调完以后，在此队列插入此灯的开关命令
            val buildPreset = BuildApplyScenePreset(
                SCENE_APPLY_SWITCH, fixtureNode.macAddress,
                preset.isSwitch,
                fixtureNode, preset.sourceType
            )
            // The SWITCH item is queued only when light params were found. In the else branch both
            // finishes for this fixture are counted at once.
            sceneQueueUtils?.addDataNotFirstLoad(buildPreset, true)
            // First of the two finishes for this fixture; the queued SWITCH item gives the second
            // when it runs.
            onDealOneFinishListener(true)
            logD(
                TAG,
                "执行了${fixtureNode.macAddress}命令完毕," + "sourceType:${preset.sourceType},执行了节点命令"
            )
        }else{
            // Counted twice because no SWITCH item was queued. Example: 3 matched fixtures, one
            // with no params: target 6, reached as 2 + 2 from the ORDER items plus 2 SWITCH
            // finishes.
            onDealOneFinishListener(false)
            onDealOneFinishListener(false)
            logD(
                TAG,
                "onOrderAll，节点数据是空的，执行不下去了"
            )

        }
        // Logs a timestamp per ORDER item, so the spacing set by sceneDelayMill can be checked in
        // the log.
        logD(TAG, "应用结束节点的毫秒数：${System.currentTimeMillis()}，间隔时间设置是：${sceneDelayMill}ms")
    }


    /**
     * 场景预设的队列清空
     */
    fun onSceneQueueClear() {
        // Calling it when no queue exists does nothing. After a clear, items still pending are no
        // longer sent, so their finishes are not counted.
        sceneQueueUtils?.let {
            it.destroy()
            sceneQueueUtils = null
        }
    }

    /**
     * Null before the first non-demo apply and after onSceneQueueClear; onSceneDealQueueInit
     * replaces it on each apply.
     */
    private var sceneQueueUtils: DeviceQueueUtils<BuildApplyScenePreset>? = null
    companion object {
        /**
         * Queued by onOrderAllDeviceInScene after the fixture's ORDER item has been handled.
         */
        const val SCENE_APPLY_SWITCH = "scene_apply_switch"
        /**
         * The orderType given to every matched preset entry when onScenePresetApply enqueues it.
         */
        const val SCENE_APPLY_ORDER = "scene_apply_order"
    }

    /**
     * 场景预设队列的发送间隔时间
     */
    private var sceneDelayMill: Long = 100L
}
