/*
 * Holds one light's saved state: its owning project and fixture node ids, on/off flag, timestamp,
 * colour string, fan mode and one settings object for each lighting mode and effect, all null
 * until initBelongAndJson fills them with defaults. The properties marked override come from
 * BaseModeByEffectImpl. Saving, deleting and finding the parent node are handed to BoxMultiHelper,
 * keyed by this object's fields. The class is also Parcelable, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.ble.database.BoxMultiHelper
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

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, including all
 * mode objects, so two lights with equal ids but different settings are not equal. Defaults set
 * modeType and commandModeType to 1 and fanMode to -1, not 0.
 */
data class FixtureLightJson(
    var id: Long = 0,

    var fixtureNodeId: Long = 0,//present this light belong to a FixtureNode
    var projectId: Long = 0,//this light's project

    override var newEffectSymbol: Int = 0,
    override var modeType: Int = 1,
    override var commandModeType: Int = 1,

    var isSwitch: Boolean = false,
    var timeStamp: Long = 0,//set when initialized

    var hexColor: String? = null,
    var fanMode: Int = -1,
    override var intensityJson: Brightness? = null,
    override var rgbFadeInJson: FXRgbFadeInJson? = null,
    override var rgbFlowJson: FXRgbFlowJson? = null,
    override var lightingJson: FXLightingJson? = null,
    override var sosJson: FXSosJson? = null,
    override var candleJson: FXCandleJson? = null,
    override var fireJson: FXFireJson? = null,
    override var brokenBulbJson: FXBrokenBulbJson? = null,
    override var patrolWagonJson: FXPatrolWagonJson? = null,
    override var flashJson: FXFlashJson? = null,
    override var televisionJson: FXTelevisionJson? = null,
    override var bombJson: FXBombJson? = null,
    override var rgbChaseJson: FXRgbChaseJson? = null,
    override var partyJson: FXPartyJson? = null,
    override var rgbCycleJson: FXRgbCycleJson? = null,
    override var fireworksJson: FXFireworksJson? = null,
    override var cloudyJson: FXCloudyJson? = null,
    override var weldJson: FXWeldJson? = null,
    override var colorChipJson: ColorChipJson? = null,
    override var dimmingModeJson: DimmingModeJson? = null,
    override var cctSliceJson: CctSliceJson? = null,
    override var pixelCandleJson: FXPixelCandleJson? = null,
    override var pixelFireJson: FXPixelFireJson? = null,
    override var audioEffectJson: AudioEffectJson? = null,
    override var fxMusicJson: FXMusicJson? = null,
    override var cctJson: CctModel? = null,
    override var rgbJson: RgbModel? = null,
    override var hsiJson: HSIModel? = null,
    override var tempJson: TempModel? = null,
    override var xyJson: XyModel? = null,
    override var oldLightJson: OldLightModel? = null,
    override var cctSelfieJson: CctSelfieModel? = null,
    override var electronicControlJson: ElectronicControlJson? = null,


) : BaseModeByEffectImpl, Parcelable {

    // Reads values in the order the primary constructor declares them, which must match
    // writeToParcel exactly; one field added, removed or moved on only one side shifts every later
    // value. isSwitch comes back from an int (any non-zero is true), and colorChipJson is built by
    // its own CREATOR only when the int before it is non-zero.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readSerializable() as Brightness?,
        parcel.readSerializable() as FXRgbFadeInJson?,
        parcel.readSerializable() as FXRgbFlowJson?,
        parcel.readSerializable() as FXLightingJson?,
        parcel.readSerializable() as FXSosJson?,
        parcel.readSerializable() as FXCandleJson?,
        parcel.readSerializable() as FXFireJson?,
        parcel.readSerializable() as FXBrokenBulbJson?,
        parcel.readSerializable() as FXPatrolWagonJson?,
        parcel.readSerializable() as FXFlashJson?,
        parcel.readSerializable() as FXTelevisionJson?,
        parcel.readSerializable() as FXBombJson?,
        parcel.readSerializable() as FXRgbChaseJson?,
        parcel.readSerializable() as FXPartyJson?,
        parcel.readSerializable() as FXRgbCycleJson?,
        parcel.readSerializable() as FXFireworksJson?,
        parcel.readSerializable() as FXCloudyJson?,
        parcel.readSerializable() as FXWeldJson?,
        if (parcel.readInt() == 0) null else ColorChipJson.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as DimmingModeJson?,
        parcel.readSerializable() as CctSliceJson?,
        parcel.readSerializable() as FXPixelCandleJson?,
        parcel.readSerializable() as FXPixelFireJson?,
        parcel.readSerializable() as AudioEffectJson?,
        parcel.readSerializable() as FXMusicJson?,
        parcel.readSerializable() as CctModel?,
        parcel.readSerializable() as RgbModel?,
        parcel.readSerializable() as HSIModel?,
        parcel.readSerializable() as TempModel?,
        parcel.readSerializable() as XyModel?,
        parcel.readSerializable() as OldLightModel?,
        parcel.readSerializable() as CctSelfieModel?,
        parcel.readSerializable() as ElectronicControlJson?,
        ) {
    }

    /**
     * Attaches this light to a project and fixture node, switches it on and fills every mode with defaults.
     */
    fun initBelongAndJson(projectId: Long, fixtureNodeId: Long): FixtureLightJson {
        // Only the fields set here change; id, newEffectSymbol, modeType, commandModeType,
        // hexColor and fanMode keep whatever values they already had.
        this.projectId = projectId
        this.fixtureNodeId = fixtureNodeId
        isSwitch = true
        // Every mode field gets a fresh default instance and replaces whatever was there, so
        // calling this on a light that already holds settings resets all of them.
        intensityJson = Brightness()
        rgbFadeInJson = FXRgbFadeInJson()
        rgbFlowJson = FXRgbFlowJson()
        lightingJson = FXLightingJson()
        sosJson = FXSosJson()
        candleJson = FXCandleJson()
        fireJson = FXFireJson()
        brokenBulbJson = FXBrokenBulbJson()
        patrolWagonJson = FXPatrolWagonJson()
        flashJson = FXFlashJson()
        televisionJson = FXTelevisionJson()
        bombJson = FXBombJson()
        rgbChaseJson = FXRgbChaseJson()
        partyJson = FXPartyJson()
        rgbCycleJson = FXRgbCycleJson()
        fireworksJson = FXFireworksJson()
        cloudyJson = FXCloudyJson()
        weldJson = FXWeldJson()
        colorChipJson = ColorChipJson()
        dimmingModeJson = DimmingModeJson()
        cctSliceJson = CctSliceJson()
        pixelCandleJson = FXPixelCandleJson()
        pixelFireJson = FXPixelFireJson()
        audioEffectJson = AudioEffectJson()
        fxMusicJson = FXMusicJson()


        cctJson = CctModel()
        rgbJson = RgbModel()
        hsiJson = HSIModel()
        tempJson = TempModel()
        xyJson = XyModel()
        oldLightJson = OldLightModel()
        cctSelfieJson = CctSelfieModel()
        electronicControlJson = ElectronicControlJson()


        // The timestamp is taken last, in milliseconds since the epoch, after the defaults are in
        // place.
        timeStamp = System.currentTimeMillis()
        // Returns the same instance for chaining; nothing is written to the database here, so a
        // caller that wants the light stored must still call syncFixtureLightJson2DataBase.
        return this
    }

    // Passes the whole object, in its current state, to BoxMultiHelper and returns that call's
    // Long result unchanged.
    fun syncFixtureLightJson2DataBase(): Long {
        return BoxMultiHelper.saveFixtureLightJson(this)
    }


    // Looks up the node by the pair of fixtureNodeId and projectId as stored on this light, so
    // both ids must already be set, for example by initBelongAndJson, before this call means
    // anything.
    fun findParentFixtureNode(): FixtureNode? {
        return BoxMultiHelper.queryFixtureNodeWithProjectId(fixtureNodeId, projectId)
    }

    // Only the stored record is handed to BoxMultiHelper for removal; this code leaves the
    // in-memory fields as they are.
    fun deleteFixtureLightJsonFromDataBase() {
        BoxMultiHelper.deleteFixtureLightJson(this)
    }

    // The write order here is the read order of the Parcel constructor; both sides must change
    // together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(fixtureNodeId)
        parcel.writeLong(projectId)
        parcel.writeInt(newEffectSymbol)
        parcel.writeInt(modeType)
        parcel.writeInt(commandModeType)
        // A Boolean is written as 1 or 0 because the reader turns it back with a non-zero test on
        // an int.
        parcel.writeInt(if (isSwitch) 1 else 0)
        parcel.writeLong(timeStamp)
        parcel.writeString(hexColor)
        parcel.writeInt(fanMode)
        // writeSerializable also records null, so these mode objects need no separate presence
        // flag, unlike colorChipJson below.
        parcel.writeSerializable(intensityJson)
        parcel.writeSerializable(rgbFadeInJson)
        parcel.writeSerializable(rgbFlowJson)
        parcel.writeSerializable(lightingJson)
        parcel.writeSerializable(sosJson)
        parcel.writeSerializable(candleJson)
        parcel.writeSerializable(fireJson)
        parcel.writeSerializable(brokenBulbJson)
        parcel.writeSerializable(patrolWagonJson)
        parcel.writeSerializable(flashJson)
        parcel.writeSerializable(televisionJson)
        parcel.writeSerializable(bombJson)
        parcel.writeSerializable(rgbChaseJson)
        parcel.writeSerializable(partyJson)
        parcel.writeSerializable(rgbCycleJson)
        parcel.writeSerializable(fireworksJson)
        parcel.writeSerializable(cloudyJson)
        parcel.writeSerializable(weldJson)
        // colorChipJson is written through its own Parcelable code, preceded by a 1 when present
        // or a 0 when null; the constructor reads that int first, and without it a null chip could
        // not be told apart from its data.
        colorChipJson?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // After the chip, the remaining mode objects go back to serialization in the same order
        // the constructor reads them.
        parcel.writeSerializable(dimmingModeJson)
        parcel.writeSerializable(cctSliceJson)
        parcel.writeSerializable(pixelCandleJson)
        parcel.writeSerializable(pixelFireJson)
        parcel.writeSerializable(audioEffectJson)
        parcel.writeSerializable(fxMusicJson)
        parcel.writeSerializable(cctJson)
        parcel.writeSerializable(rgbJson)
        parcel.writeSerializable(hsiJson)
        parcel.writeSerializable(tempJson)
        parcel.writeSerializable(xyJson)
        parcel.writeSerializable(oldLightJson)
        parcel.writeSerializable(cctSelfieJson)
        parcel.writeSerializable(electronicControlJson)
    }

    // Returns 0, meaning the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds Parcelable types through a static CREATOR field; naming the companion object
    // CREATOR supplies that field.
    companion object CREATOR : Parcelable.Creator<FixtureLightJson> {
        override fun createFromParcel(parcel: Parcel): FixtureLightJson {
            return FixtureLightJson(parcel)
        }

        /**
         * Gives an array of nulls of the requested size, which the caller fills.
         */
        override fun newArray(size: Int): Array<FixtureLightJson?> {
            return arrayOfNulls(size)
        }
    }
}
