/*
 * Converts fixture data between the UploadFixture transfer records and the locally stored
 * FixtureNode plus FixtureLightJson pairs, and also handles scene presets, writing results to the
 * database as it goes. Incoming lists are either imported as new rows, with groups saved before
 * members so members can look up their parent's id, or applied onto existing non-group nodes of a
 * project matched by colon-formatted MAC address. Every nested effect or color model travels as a
 * JSON string that Gson decodes, and a null string becomes a default-constructed object. The
 * outgoing functions work in reverse: they serialize a light-state row into an UploadFixture and
 * then copy the node's base fields onto it.
 */
package com.lorreto.ble.database

import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.NodeScenePreset
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.bean.upload.UploadFixture
import com.lorreto.ble.mesh.ktx.colonMacAddr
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
import com.lorreto.ble.mesh.ui.fixture_preset.bean.ScenePresetBuildBean
import com.google.gson.Gson

/**
 * Holds no state of its own; every function works only on its arguments and the database helpers
 * it calls.
 */
object BoxCoverUtil {

    /**
     * Imports received fixtures as new node and light-state rows and returns the saved pairs keyed
     * by node. A non-null saveInNewProjectId replaces each record's own projectId, and the
     * optional callback runs once per fixture after both of its rows have been saved.
     */
    fun syncReceiveUploadFixture2FixtureNodeAndSave(
        receiveFixtureList: List<UploadFixture>?,
        saveInNewProjectId: Long? = null,
        doCheckEveryResultFixtureNode: (
            (
            fixtureNode: FixtureNode,
            fixtureLightJson: FixtureLightJson
        ) -> Unit
        )? = null,
    ): Map<FixtureNode, FixtureLightJson> {

        // A null or empty input returns an empty map without touching the database.
        if (receiveFixtureList.isNullOrEmpty()) return mutableMapOf()

        // groups first, so their ids are known before member fixtures are saved
        val newList = receiveFixtureList.sortedByDescending {
            // Booleans sort true above false when descending, and the sort is stable, so [light A,
            // group G, light B] becomes [G, A, B] with each kind keeping its original order.
            it.isGroup
        }

        // Filled in the same order as the sorted list, so groups precede members in the result.
        val resultMap: MutableMap<FixtureNode, FixtureLightJson> = mutableMapOf()
        // Maps a group's mesh address to the id its save returned, and only groups are added. A
        // member whose groupAddress is null or belongs to no group in this batch finds no entry
        // and gets parentId 0.
        val address2IdGroupMap = mutableMapOf<Int?, Long>()

        newList.forEach {
            // For example, with saveInNewProjectId 7 every record is stored under project 7, and
            // with null each keeps its own projectId.
            val pid = saveInNewProjectId ?: it.projectId
            val fixtureNode = FixtureNode().buildBaseFixtureNodeByUploadFixture(pid, it)
            fixtureNode.address = it.address
            fixtureNode.isGroup = it.isGroup

            if (!it.isGroup) {
                // The MAC is normalized with colonMacAddr, and a null MAC is stored as an empty
                // string.
                fixtureNode.macAddress = it.macAddress?.colonMacAddr() ?: ""
                fixtureNode.parentId = address2IdGroupMap[it.groupAddress] ?: 0L
                fixtureNode.parentAddress = it.groupAddress ?: 0
                fixtureNode.deviceType = it.deviceType ?: ""
                fixtureNode.category = it.category
            }

            // The node is saved first because the light-state row below needs the id this save
            // returns.
            val fixtureNodeId = fixtureNode.syncFixtureNode2DataBase()

            if (fixtureNode.isGroup) {
                // Recording the id here works only because the sort put every group ahead of the
                // members that reference it.
                address2IdGroupMap[fixtureNode.address] = fixtureNodeId
            }

            // A fresh light-state row is built for each fixture; nothing already stored is read or
            // merged.
            val fixtureLightJson = FixtureLightJson().apply {
                this.fixtureNodeId = fixtureNodeId
                this.projectId = fixtureNode.projectId
                this.isSwitch = it.isSwitch
                this.hexColor = it.hexColor
                this.modeType = it.modeType
                this.newEffectSymbol = it.newEffectSymbol

                // Each field follows the same rule: a JSON string is decoded with a new Gson
                // instance, and null gives defaults. A malformed string makes Gson throw, which
                // ends the loop with the earlier fixtures already saved.
                this.rgbFadeInJson =
                    it.rgbFadeInJson?.let { s -> Gson().fromJson(s, FXRgbFadeInJson::class.java) } ?: FXRgbFadeInJson()
                this.rgbFlowJson = it.rgbFlowJson?.let { s -> Gson().fromJson(s, FXRgbFlowJson::class.java) } ?: FXRgbFlowJson()
                this.lightingJson = it.lightingJson?.let { s -> Gson().fromJson(s, FXLightingJson::class.java) } ?: FXLightingJson()
                this.sosJson = it.sosJson?.let { s -> Gson().fromJson(s, FXSosJson::class.java) } ?: FXSosJson()
                this.candleJson = it.candleJson?.let { s -> Gson().fromJson(s, FXCandleJson::class.java) } ?: FXCandleJson()
                this.fireJson = it.fireJson?.let { s -> Gson().fromJson(s, FXFireJson::class.java) } ?: FXFireJson()
                this.brokenBulbJson =
                    it.brokenBulbJson?.let { s -> Gson().fromJson(s, FXBrokenBulbJson::class.java) } ?: FXBrokenBulbJson()
                this.patrolWagonJson =
                    it.patrolWagonJson?.let { s -> Gson().fromJson(s, FXPatrolWagonJson::class.java) } ?: FXPatrolWagonJson()
                this.flashJson = it.flashJson?.let { s -> Gson().fromJson(s, FXFlashJson::class.java) } ?: FXFlashJson()
                this.televisionJson =
                    it.televisionJson?.let { s -> Gson().fromJson(s, FXTelevisionJson::class.java) } ?: FXTelevisionJson()
                this.bombJson = it.bombJson?.let { s -> Gson().fromJson(s, FXBombJson::class.java) } ?: FXBombJson()
                this.rgbChaseJson = it.rgbChaseJson?.let { s -> Gson().fromJson(s, FXRgbChaseJson::class.java) } ?: FXRgbChaseJson()
                this.partyJson = it.partyJson?.let { s -> Gson().fromJson(s, FXPartyJson::class.java) } ?: FXPartyJson()
                this.rgbCycleJson = it.rgbCycleJson?.let { s -> Gson().fromJson(s, FXRgbCycleJson::class.java) } ?: FXRgbCycleJson()
                this.fireworksJson =
                    it.fireworksJson?.let { s -> Gson().fromJson(s, FXFireworksJson::class.java) } ?: FXFireworksJson()
                this.cloudyJson = it.cloudyJson?.let { s -> Gson().fromJson(s, FXCloudyJson::class.java) } ?: FXCloudyJson()
                this.weldJson = it.weldJson?.let { s -> Gson().fromJson(s, FXWeldJson::class.java) } ?: FXWeldJson()
                this.pixelCandleJson =
                    it.pixelCandleJson?.let { s -> Gson().fromJson(s, FXPixelCandleJson::class.java) } ?: FXPixelCandleJson()
                this.pixelFireJson = it.pixelFireJson?.let { s -> Gson().fromJson(s, FXPixelFireJson::class.java) } ?: FXPixelFireJson()
                this.audioEffectJson = it.audioEffectJson?.let { s -> Gson().fromJson(s, AudioEffectJson::class.java) } ?: AudioEffectJson()

                this.fxMusicJson = it.fxMusicJson?.let { s -> Gson().fromJson(s, FXMusicJson::class.java) } ?: FXMusicJson()

                this.cctJson = it.cctJson?.let { s -> Gson().fromJson(s, CctModel::class.java) } ?: CctModel()
                this.rgbJson = it.rgbJson?.let { s -> Gson().fromJson(s, RgbModel::class.java) } ?: RgbModel()
                this.hsiJson = it.hsiJson?.let { s -> Gson().fromJson(s, HSIModel::class.java) } ?: HSIModel()
                this.tempJson = it.tempJson?.let { s -> Gson().fromJson(s, TempModel::class.java) } ?: TempModel()
                this.xyJson = it.xyJson?.let { s -> Gson().fromJson(s, XyModel::class.java) } ?: XyModel()
                this.oldLightJson =
                    it.oldLightJson?.let { s -> Gson().fromJson(s, OldLightModel::class.java) } ?: OldLightModel()
                this.colorChipJson = it.colorChipJson?.let { s -> Gson().fromJson(s, ColorChipJson::class.java) }
                    ?: ColorChipJson()
                this.dimmingModeJson =
                    it.dimmingModeJson?.let { s -> Gson().fromJson(s, DimmingModeJson::class.java) }
                        ?: DimmingModeJson()
                this.cctSliceJson =
                    it.cctSliceJson?.let { s -> Gson().fromJson(s, CctSliceJson::class.java) }
                        ?: CctSliceJson()
                this.cctSelfieJson =
                    it.cctSelfieJson?.let { s -> Gson().fromJson(s, CctSelfieModel::class.java) }
                        ?: CctSelfieModel()
                this.electronicControlJson =
                    it.electronicControlJson?.let { s -> Gson().fromJson(s, ElectronicControlJson::class.java) } ?: ElectronicControlJson()
                this.intensityJson =
                    it.intensityJson?.let { s -> Gson().fromJson(s, Brightness::class.java) } ?: Brightness()

                // no mode set: fall back to mode 1
                if (this.modeType == 0) this.modeType = 1
            }

            // Saved only after every field and the mode fallback are set, so the stored row is
            // complete.
            fixtureLightJson.syncFixtureLightJson2DataBase()

            // The callback receives both objects after they have been saved, including the node's
            // database-linked values.
            doCheckEveryResultFixtureNode?.invoke(fixtureNode, fixtureLightJson)

            resultMap[fixtureNode] = fixtureLightJson
        }

        return resultMap
    }

    /**
     * Applies a preset onto fixtures already stored in the given project rather than creating new
     * ones. Records with no matching node are skipped, and the result is true when at least one
     * matched node was rebuilt.
     */
    fun syncApplyPresetUploadFixture2FixtureNodeAndSave(
        saveInNewProjectId: Long,
        receiveFixtureList: List<UploadFixture>?,
    ): Boolean {
        // A null or empty list returns false with no database access.
        if (receiveFixtureList.isNullOrEmpty()) return false

        // Read once before the loop, so saves made inside the loop are not seen by later matches.
        val listDb = BoxMultiHelper.queryFixtureNodeList(saveInNewProjectId)

        // Counts matched nodes whose rebuild returned non-null, whether or not a light-state row
        // was found for them.
        var peakTimeNum = 0

        receiveFixtureList.asSequence().forEach {

            var fixtureNode: FixtureNode? = null
            var fixtureLightJson: FixtureLightJson? = null

            // Groups are never matched, and both MACs pass through colonMacAddr so differently
            // formatted addresses compare equal. If two stored nodes share a MAC, only the first
            // is updated.
            val fixtureNodeMatch = listDb.firstOrNull { fn ->
                fn.isGroup.not() && fn.macAddress.colonMacAddr() == it.macAddress?.colonMacAddr()
            }

            if (fixtureNodeMatch != null) {
                // Rebuilds the stored node from the incoming record under the target project id; a
                // null result leaves this record unsaved and uncounted.
                val afterBuildNode =
                    fixtureNodeMatch.buildBaseFixtureNodeByUploadFixture(
                        saveInNewProjectId, it
                    )
                if (afterBuildNode != null) {
                    fixtureNode = afterBuildNode
                    // The existing light-state row is updated in place; when none is found, only
                    // the node is saved.
                    var matchJson = afterBuildNode.findRelateFixtureLightJson()
                    if (matchJson != null) {
                        // The first apply copies mode and every effect or model field. The second
                        // apply then sets project, switch state and color and runs the mode
                        // fallback, which must come after modeType has been copied from the
                        // record.
                        matchJson = matchJson.apply {
                            this.modeType = it.modeType
                            this.newEffectSymbol = it.newEffectSymbol
                            this.rgbFadeInJson =
                                it.rgbFadeInJson?.let { s -> Gson().fromJson(s, FXRgbFadeInJson::class.java) } ?: FXRgbFadeInJson()
                            this.rgbFlowJson =
                                it.rgbFlowJson?.let { s -> Gson().fromJson(s, FXRgbFlowJson::class.java) } ?: FXRgbFlowJson()
                            this.lightingJson =
                                it.lightingJson?.let { s -> Gson().fromJson(s, FXLightingJson::class.java) } ?: FXLightingJson()
                            this.sosJson = it.sosJson?.let { s -> Gson().fromJson(s, FXSosJson::class.java) } ?: FXSosJson()
                            this.candleJson = it.candleJson?.let { s -> Gson().fromJson(s, FXCandleJson::class.java) } ?: FXCandleJson()
                            this.fireJson = it.fireJson?.let { s -> Gson().fromJson(s, FXFireJson::class.java) } ?: FXFireJson()
                            this.brokenBulbJson =
                                it.brokenBulbJson?.let { s -> Gson().fromJson(s, FXBrokenBulbJson::class.java) } ?: FXBrokenBulbJson()
                            this.patrolWagonJson =
                                it.patrolWagonJson?.let { s -> Gson().fromJson(s, FXPatrolWagonJson::class.java) }
                                    ?: FXPatrolWagonJson()
                            this.flashJson = it.flashJson?.let { s -> Gson().fromJson(s, FXFlashJson::class.java) } ?: FXFlashJson()
                            this.televisionJson =
                                it.televisionJson?.let { s -> Gson().fromJson(s, FXTelevisionJson::class.java) } ?: FXTelevisionJson()
                            this.bombJson = it.bombJson?.let { s -> Gson().fromJson(s, FXBombJson::class.java) } ?: FXBombJson()
                            this.rgbChaseJson =
                                it.rgbChaseJson?.let { s -> Gson().fromJson(s, FXRgbChaseJson::class.java) } ?: FXRgbChaseJson()
                            this.partyJson = it.partyJson?.let { s -> Gson().fromJson(s, FXPartyJson::class.java) } ?: FXPartyJson()
                            this.rgbCycleJson =
                                it.rgbCycleJson?.let { s -> Gson().fromJson(s, FXRgbCycleJson::class.java) } ?: FXRgbCycleJson()
                            this.fireworksJson =
                                it.fireworksJson?.let { s -> Gson().fromJson(s, FXFireworksJson::class.java) } ?: FXFireworksJson()
                            this.cloudyJson = it.cloudyJson?.let { s -> Gson().fromJson(s, FXCloudyJson::class.java) } ?: FXCloudyJson()
                            this.weldJson = it.weldJson?.let { s -> Gson().fromJson(s, FXWeldJson::class.java) } ?: FXWeldJson()
                            this.pixelCandleJson =
                                it.pixelCandleJson?.let { s -> Gson().fromJson(s, FXPixelCandleJson::class.java) } ?: FXPixelCandleJson()
                            this.pixelFireJson =
                                it.pixelFireJson?.let { s -> Gson().fromJson(s, FXPixelFireJson::class.java) } ?: FXPixelFireJson()
                            this.audioEffectJson =
                                it.audioEffectJson?.let { s -> Gson().fromJson(s, AudioEffectJson::class.java) } ?: AudioEffectJson()

                            this.fxMusicJson = it.fxMusicJson?.let { s -> Gson().fromJson(s, FXMusicJson::class.java) } ?: FXMusicJson()

                            this.cctJson = it.cctJson?.let { s -> Gson().fromJson(s, CctModel::class.java) } ?: CctModel()
                            this.rgbJson = it.rgbJson?.let { s -> Gson().fromJson(s, RgbModel::class.java) } ?: RgbModel()
                            this.hsiJson = it.hsiJson?.let { s -> Gson().fromJson(s, HSIModel::class.java) } ?: HSIModel()
                            this.tempJson = it.tempJson?.let { s -> Gson().fromJson(s, TempModel::class.java) } ?: TempModel()
                            this.xyJson = it.xyJson?.let { s -> Gson().fromJson(s, XyModel::class.java) } ?: XyModel()
                            this.oldLightJson =
                                it.oldLightJson?.let { s -> Gson().fromJson(s, OldLightModel::class.java) } ?: OldLightModel()
                            this.colorChipJson = it.colorChipJson?.let { s -> Gson().fromJson(s, ColorChipJson::class.java) }
                                ?: ColorChipJson()
                            this.dimmingModeJson =
                                it.dimmingModeJson?.let { s -> Gson().fromJson(s, DimmingModeJson::class.java) }
                                    ?: DimmingModeJson()
                            this.cctSliceJson =
                                it.cctSliceJson?.let { s -> Gson().fromJson(s, CctSliceJson::class.java) }
                                    ?: CctSliceJson()
                            this.cctSelfieJson =
                                it.cctSelfieJson?.let { s -> Gson().fromJson(s, CctSelfieModel::class.java) }
                                    ?: CctSelfieModel()
                            this.electronicControlJson =
                                it.electronicControlJson?.let { s -> Gson().fromJson(s, ElectronicControlJson::class.java) } ?: ElectronicControlJson()
                            this.intensityJson =
                                it.intensityJson?.let { s -> Gson().fromJson(s, Brightness::class.java) } ?: Brightness()
                        }.apply {
                            this.projectId = saveInNewProjectId
                            this.isSwitch = it.isSwitch
                            this.hexColor = it.hexColor

                            // no mode set: fall back to mode 1
                            if (this.modeType == 0) this.modeType = 1
                        }

                        fixtureLightJson = matchJson
                    }

                    // Incremented even when no light-state row exists, so true can mean nodes were
                    // saved without light data.
                    peakTimeNum++
                }
            }
            // Both variables stay null for unmatched records, so these calls do nothing for them;
            // the light row is written before the node.
            fixtureLightJson?.syncFixtureLightJson2DataBase()
            fixtureNode?.syncFixtureNode2DataBase()
        }
        return peakTimeNum > 0
    }

    /**
     * Builds upload records from stored nodes in input order. Each node's related light row is
     * serialized first and the node's base fields are applied on top. A node with no light row
     * yields a blank UploadFixture given only node fields, with null passed as the light state.
     */
    fun syncFixtureNodeList2UploadFixtureList(fixtureList: List<FixtureNode>?): MutableList<UploadFixture> {
        if (fixtureList.isNullOrEmpty()) return mutableListOf()

        val uploadFixtureList: MutableList<UploadFixture> = mutableListOf()

        fixtureList.forEach {
            val fixtureLightJson = it.findRelateFixtureLightJson()
            uploadFixtureList.add(
                (fixtureLightJson?.sync2UploadFixtureJsonBean() ?: UploadFixture())
                    .buildBaseUploadFixtureByFixtureInfo(it, fixtureLightJson)
            )
        }

        return uploadFixtureList
    }

    /**
     * Same conversion as above, but each build bean already carries its node and light state, so
     * no related-row lookup is made.
     */
    fun syncFixturePresetNodeList2UploadFixtureList(fixturePresetBuildList: List<ScenePresetBuildBean>?): MutableList<UploadFixture> {
        if (fixturePresetBuildList.isNullOrEmpty()) return mutableListOf()

        val uploadFixtureList: MutableList<UploadFixture> = mutableListOf()

        fixturePresetBuildList.forEach {
            val fixtureLightJson = it.fixtureLightJson
            uploadFixtureList.add(
                (fixtureLightJson?.sync2UploadFixtureJsonBean() ?: UploadFixture())
                    .buildBaseUploadFixtureByFixtureInfo(it.fixtureNode, fixtureLightJson)
            )
        }

        return uploadFixtureList
    }

    /**
     * Saves each preset under the target project and returns them in input order. The variable
     * named cloneModel is the same object as uploadModel, so the caller's presets are changed in
     * place.
     */
    fun uploadModeList2ScenePresetListAndSave(
        uploadModelList: List<ProjectScenePreset>,
        saveInNewProjectId: Long? = null,
    ): MutableList<ProjectScenePreset> {
        val currentList: MutableList<ProjectScenePreset> = mutableListOf()

        val loopList = uploadModelList
        loopList.forEach { uploadModel ->
            val cloneModel: ProjectScenePreset = uploadModel
            // The id is cleared to 0 before saving while the uuid is kept unchanged.
            cloneModel.id = 0L
            cloneModel.uuid = uploadModel.uuid
            // Same override rule as the import above: a null saveInNewProjectId keeps each
            // preset's own projectId.
            cloneModel.projectId = saveInNewProjectId ?: uploadModel.projectId

            cloneModel.syncProjectScenePreset2Db()

            currentList.add(cloneModel)
        }

        return currentList
    }

    /**
     * Converts node scene presets into upload records for one project without any database writes.
     * Every record gets the given projectId, and productName becomes the record's name.
     */
    fun deprecatedScenePresetListNode2UploadNodeList(
        projectId: Long, nodeScenePresetList: List<NodeScenePreset>
    ): MutableList<UploadFixture> {

        val uploadFixtureList: MutableList<UploadFixture> = mutableListOf()

        nodeScenePresetList.forEach {
            // Starts from the preset's serialized light state and overlays identity and ordering
            // fields on that same object.
            val fixtureProperty = it.sync2UploadFixtureJsonBean()
            val uploadFixtureBuild = fixtureProperty.apply {
                this.projectId = projectId
                this.name = it.productName
                this.address = it.address
                this.isSwitch = it.isSwitch
                this.isGroup = it.isGroup
                this.sourceType = it.sourceType
                this.timeStamp = it.timeStamp
                this.modeIndex = it.modeIndex

                // Groups carry only the show flag, while members carry their MAC address and top
                // flag; neither kind gets the other's fields.
                if (it.isGroup) {
                    this.isShow = it.isShow
                } else {
                    this.macAddress = it.macAddress
                    this.isTop = it.isTop
                }
            }
            uploadFixtureList.add(uploadFixtureBuild)
        }
        return uploadFixtureList
    }

}
