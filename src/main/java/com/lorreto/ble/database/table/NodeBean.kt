/*
 * Holds one light node's identity, group membership, list state and all of its effect and
 * color-model settings, and converts that data to and from an Android Parcel. writeToParcel writes
 * the plain values first, then each effect object and each model object. Creator.createFromParcel
 * reads the same sequence back and passes the values by position to the constructor. A Parcel
 * carries no field names, so the write order, the read order and the constructor parameter order
 * must stay in step. Adding, removing or reordering a property means changing all three together.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable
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
 * Every property has a default, so NodeBean() builds a node with fresh default effect and model
 * objects. As a data class, equals, hashCode and copy cover every constructor property. copy
 * shares the nested effect and model objects rather than cloning them, so editing one through a
 * copy also changes the source.
 */
@Deprecated(message = "迁移到FixtureNode和FixtureLightJson,表不删除，留来做数据迁移")
data class NodeBean(
    var id: Long = 0L,

    var projectId: Long = 0L, //项目id
    var productName: String = "",
    var symbol: String = "",
    var macAddress: String = "",

    var groupId: Long? = 0L,//组id
    var isInGroup: Boolean = false,//是否已加入群组
    var isTop: Boolean = false, // 是否置顶
    var timeStamp: Long = 0, // 时间戳
    var priority: Int = 0, // 优先级
    var sourceType: Int = 0, // 数据来源类型,默认0

    override var isSwitch: Boolean = true, // 设备开关
    override var modeIndex: Int = 0, // 当前选中的模式索引
    override var isShow: Boolean = true, // 是否显示在列表上
    override var groupName: String? = null,
    override var newEffectSymbol: Int = 0,
    override var address: Int = 0,

    override var rgbFadeInJson: FXRgbFadeInJson = FXRgbFadeInJson(),
    override var rgbFlowJson: FXRgbFlowJson = FXRgbFlowJson(),
    override var lightingJson: FXLightingJson = FXLightingJson(),
    override var sosJson: FXSosJson = FXSosJson(),
    override var candleJson: FXCandleJson = FXCandleJson(),
    override var fireJson: FXFireJson = FXFireJson(),
    override var brokenBulbJson: FXBrokenBulbJson = FXBrokenBulbJson(),
    override var patrolWagonJson: FXPatrolWagonJson = FXPatrolWagonJson(),
    override var flashJson: FXFlashJson = FXFlashJson(),
    override var televisionJson: FXTelevisionJson = FXTelevisionJson(),
    override var bombJson: FXBombJson = FXBombJson(),
    override var rgbChaseJson: FXRgbChaseJson = FXRgbChaseJson(),
    override var partyJson: FXPartyJson = FXPartyJson(),
    override var rgbCycleJson: FXRgbCycleJson = FXRgbCycleJson(),
    override var fireworksJson: FXFireworksJson = FXFireworksJson(),
    override var cloudyJson: FXCloudyJson = FXCloudyJson(),
    override var weldJson: FXWeldJson = FXWeldJson(),
    override var colorChipJson: ColorChipJson = ColorChipJson(),
    override var dimmingModeJson: DimmingModeJson = DimmingModeJson(),
    override var cctSliceJson: CctSliceJson = CctSliceJson(),
    override var pixelCandleJson: FXPixelCandleJson = FXPixelCandleJson(),
    override var pixelFireJson: FXPixelFireJson = FXPixelFireJson(),
    override var audioEffectJson: AudioEffectJson = AudioEffectJson(),
    override var fxMusicJson: FXMusicJson = FXMusicJson(),

    override var cctJson: CctModel = CctModel(),

    override var rgbJson: RgbModel = RgbModel(),

    override var hsiJson: HSIModel = HSIModel(),

    override var tempJson: TempModel = TempModel(),

    override var xyJson: XyModel = XyModel(),

    override var oldLightJson: OldLightModel = OldLightModel(),

    var cctSelfieJson: CctSelfieModel? = CctSelfieModel(),

    var electronicControlJson: ElectronicControlJson? = ElectronicControlJson(),

    override var intensityJson: Brightness = Brightness(),

) : BaseNodeImpl, Parcelable {

    // Returns 0 because no property is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit
    // stays clear.
    override fun describeContents(): Int {
        return 0
    }

    // Writes values in exactly the order that Creator.createFromParcel reads them. A change here
    // that is not mirrored there shifts every later read onto the wrong bytes, causing wrong
    // values or a failed cast.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(projectId)
        dest.writeString(productName)
        dest.writeString(symbol)
        dest.writeString(macAddress)
        // groupId is written as a presence flag, with the value following only when present. For
        // example, 5L becomes int 1 then long 5, while null becomes int 0 alone. The reader
        // therefore checks the flag before it consumes a long.
        if (groupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because groupId is a mutable property, which Kotlin will not
            // smart-cast after the null check above.
            dest.writeLong(groupId!!)
        }
        // Booleans are written as ints, true as 1 and false as 0. The reader treats any nonzero
        // int as true.
        dest.writeInt(if (isInGroup) 1 else 0)
        dest.writeInt(if (isTop) 1 else 0)
        dest.writeLong(timeStamp)
        dest.writeInt(priority)
        dest.writeInt(sourceType)
        dest.writeInt(if (isSwitch) 1 else 0)
        dest.writeInt(modeIndex)
        dest.writeInt(if (isShow) 1 else 0)
        // groupName may be null. writeString accepts null and readString returns it, so this field
        // is read back without !!.
        dest.writeString(groupName)
        dest.writeInt(newEffectSymbol)
        dest.writeInt(address)

        // The effect objects go through writeSerializable, which uses Java serialization. Each of
        // these classes must therefore implement Serializable, or the write throws.
        dest.writeSerializable(rgbFadeInJson)
        dest.writeSerializable(rgbFlowJson)
        dest.writeSerializable(lightingJson)
        dest.writeSerializable(sosJson)
        dest.writeSerializable(candleJson)
        dest.writeSerializable(fireJson)
        dest.writeSerializable(brokenBulbJson)
        dest.writeSerializable(patrolWagonJson)
        dest.writeSerializable(flashJson)
        dest.writeSerializable(televisionJson)
        dest.writeSerializable(bombJson)
        dest.writeSerializable(rgbChaseJson)
        dest.writeSerializable(partyJson)
        dest.writeSerializable(rgbCycleJson)
        dest.writeSerializable(fireworksJson)
        dest.writeSerializable(cloudyJson)
        dest.writeSerializable(weldJson)
        // colorChipJson is the one object written with its own writeToParcel instead of
        // serialization. It must be read back at the same position with ColorChipJson.CREATOR,
        // because swapping formats would misalign every read after it.
        colorChipJson.writeToParcel(dest, flags)
        dest.writeSerializable(dimmingModeJson)
        dest.writeSerializable(cctSliceJson)
        dest.writeSerializable(pixelCandleJson)
        dest.writeSerializable(pixelFireJson)
        dest.writeSerializable(audioEffectJson)
        dest.writeSerializable(fxMusicJson)

        // The color-model objects follow the effects, in the same order as their constructor
        // parameters.
        dest.writeSerializable(cctJson)
        dest.writeSerializable(rgbJson)
        dest.writeSerializable(hsiJson)
        dest.writeSerializable(tempJson)
        dest.writeSerializable(xyJson)
        dest.writeSerializable(oldLightJson)

        // cctSelfieJson and electronicControlJson are the nullable model fields. writeSerializable
        // records a null, so the reader casts these two to nullable types. The other casts assume
        // a non-null value, which their non-null property types guarantee on the writing side.
        dest.writeSerializable(cctSelfieJson)
        dest.writeSerializable(electronicControlJson)
        dest.writeSerializable(intensityJson)

    }

    class Creator : Parcelable.Creator<NodeBean> {
        /**
         * Rebuilds a NodeBean by reading each value in write order and passing it positionally to
         * the constructor.
         */
        override fun createFromParcel(source: Parcel): NodeBean {
            // The arguments are positional, so their order must match both the constructor
            // parameters and writeToParcel. The three readString()!! calls match strings that were
            // written from non-null properties, so a null there throws. Each boolean is rebuilt by
            // comparing the int with 0.
            val node = NodeBean(
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) {
                    // A flag of 0 means groupId was null when written, and no long follows.
                    null
                } else {
                    // Any other flag value means the long value comes next in the parcel.
                    source.readLong()
                },

                source.readInt() != 0,
                source.readInt() != 0,
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt(),
                source.readInt() != 0,
                source.readString(),
                source.readInt(),
                source.readInt(),

                source.readSerializable() as FXRgbFadeInJson,
                source.readSerializable() as FXRgbFlowJson,
                source.readSerializable() as FXLightingJson,
                source.readSerializable() as FXSosJson,
                source.readSerializable() as FXCandleJson,
                source.readSerializable() as FXFireJson,
                source.readSerializable() as FXBrokenBulbJson,
                source.readSerializable() as FXPatrolWagonJson,
                source.readSerializable() as FXFlashJson,
                source.readSerializable() as FXTelevisionJson,
                source.readSerializable() as FXBombJson,
                source.readSerializable() as FXRgbChaseJson,
                source.readSerializable() as FXPartyJson,
                source.readSerializable() as FXRgbCycleJson,
                source.readSerializable() as FXFireworksJson,
                source.readSerializable() as FXCloudyJson,
                source.readSerializable() as FXWeldJson,
                ColorChipJson.CREATOR.createFromParcel(source),
                source.readSerializable() as DimmingModeJson,
                source.readSerializable() as CctSliceJson,
                source.readSerializable() as FXPixelCandleJson,
                source.readSerializable() as FXPixelFireJson,
                source.readSerializable() as AudioEffectJson,
                source.readSerializable() as FXMusicJson,
                source.readSerializable() as CctModel,

                source.readSerializable() as RgbModel,
                source.readSerializable() as HSIModel,
                source.readSerializable() as TempModel,
                source.readSerializable() as XyModel,
                source.readSerializable() as OldLightModel,
                source.readSerializable() as CctSelfieModel?,
                source.readSerializable() as ElectronicControlJson?,
                source.readSerializable() as Brightness,
            )

            // Returns a freshly built node. The deserialized effect and model objects are new
            // instances, not shared with the node that was written.
            return node
        }

        /**
         * Lets the framework allocate arrays for parcelled NodeBean lists. For example, size 3
         * yields [null, null, null].
         */
        override fun newArray(size: Int): Array<NodeBean?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a static field on NodeBean. Android's Parcel code looks up that
    // field by name when it unparcels this type.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NodeBean> = Creator()
    }
}
