/*
 * Holds one group's stored lighting state: on/off, mode, visibility, name, address and one
 * settings object for each effect or colour mode. It implements BaseNodeImpl and Parcelable so it
 * can pass between Android components. writeToParcel writes the fields in constructor order:
 * primitives and the name first, then each settings object. Creator.createFromParcel reads them
 * back in that same order and feeds them positionally into the primary constructor. Any field
 * added, removed or reordered must change the constructor, writeToParcel and createFromParcel
 * together, or later reads land on the wrong data and the casts fail.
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
 * Every constructor parameter has a default, so GroupBean() yields a group that is switched on,
 * shown, has an empty name, address 0 and freshly built settings objects. cctSelfieJson and
 * electronicControlJson are the only properties without override, so they are declared here and
 * not by BaseNodeImpl, and they are the only nullable settings objects.
 */
@Deprecated("迁移到FixtureNode和FixtureLightJson,表不删除，留来做数据迁移")
data class GroupBean(
    var id: Long = 0,
    var projectId: Long = 0,
    var isGroup: Boolean = true,//是否是组
    override var isSwitch: Boolean  = true,
    override var modeIndex: Int = 0,
    override var isShow: Boolean = true,
    override var groupName: String? = "" ,
    override var newEffectSymbol: Int = 0,
    override var address: Int = 0,
    override var rgbFadeInJson : FXRgbFadeInJson = FXRgbFadeInJson(), //RGB渐变
    override var rgbFlowJson : FXRgbFlowJson = FXRgbFlowJson(), //RGB流动
    override var lightingJson : FXLightingJson = FXLightingJson(), //闪电
    override var sosJson : FXSosJson = FXSosJson(), //SOS
    override var candleJson : FXCandleJson = FXCandleJson(), //蜡烛
    override var fireJson : FXFireJson = FXFireJson(), //火光
    override var brokenBulbJson : FXBrokenBulbJson = FXBrokenBulbJson(), //灯泡
    override var patrolWagonJson : FXPatrolWagonJson = FXPatrolWagonJson(), //救护车
    override var flashJson : FXFlashJson = FXFlashJson(), //频闪
    override var televisionJson : FXTelevisionJson = FXTelevisionJson(), //电视
    override var bombJson : FXBombJson = FXBombJson(), //炸弹
    override var rgbChaseJson : FXRgbChaseJson = FXRgbChaseJson(), //RGB追逐
    override var partyJson : FXPartyJson = FXPartyJson(), //派对
    override var rgbCycleJson : FXRgbCycleJson = FXRgbCycleJson(), //RGB循环
    override var fireworksJson : FXFireworksJson = FXFireworksJson(), //烟花
    override var cloudyJson : FXCloudyJson = FXCloudyJson(), //多云
    override var weldJson : FXWeldJson = FXWeldJson(), //焊接
    override var colorChipJson : ColorChipJson = ColorChipJson(), //模拟
    override var dimmingModeJson : DimmingModeJson = DimmingModeJson(), //调光模式
    override var cctSliceJson : CctSliceJson = CctSliceJson(), //CCT
    override var pixelCandleJson : FXPixelCandleJson = FXPixelCandleJson(), //像素蜡烛
    override var pixelFireJson : FXPixelFireJson = FXPixelFireJson(), //像素火光
    override var audioEffectJson : AudioEffectJson = AudioEffectJson(), //音频效果
    override var fxMusicJson : FXMusicJson = FXMusicJson(), //音乐效果
    override var cctJson : CctModel = CctModel(),
    override var rgbJson : RgbModel = RgbModel(),
    override var hsiJson : HSIModel = HSIModel(),
    override var tempJson : TempModel = TempModel(),
    override var xyJson : XyModel = XyModel(),
    override var oldLightJson : OldLightModel = OldLightModel(),

    var  cctSelfieJson : CctSelfieModel? = CctSelfieModel(),
    var electronicControlJson : ElectronicControlJson? = ElectronicControlJson(),
    override var intensityJson: Brightness = Brightness()

) : BaseNodeImpl, Parcelable {

    // Writes fields in exactly the order createFromParcel reads them. Booleans go out as ints, 1
    // for true and 0 for false, and the reader turns any non-zero value back into true.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(projectId)
        parcel.writeInt(if (isGroup) 1 else 0)
        parcel.writeInt(if (isSwitch) 1 else 0)
        parcel.writeInt(modeIndex)
        parcel.writeInt(if (isShow) 1 else 0)
        // groupName is nullable, and writeString accepts null; readString then returns null, which
        // fits the String? parameter on the read side.
        parcel.writeString(groupName)
        parcel.writeInt(newEffectSymbol)
        parcel.writeInt(address)
        // Each settings object from here on goes through Java serialization, so every such type
        // must implement Serializable. The reader casts each result to the type written at the
        // same position, so both sides must keep the same sequence.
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
        // colorChipJson writes its own fields straight into this parcel with no class marker,
        // unlike the serialized neighbours. The reader must therefore call
        // ColorChipJson.CREATOR.createFromParcel at this exact slot to consume those bytes before
        // reading dimmingModeJson.
        colorChipJson.writeToParcel(parcel, flags)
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
        // These two fields may be null; writeSerializable records a null marker, readSerializable
        // returns null, and the nullable casts on the read side accept it. The other serialized
        // fields are non-null types, so their non-null casts hold as long as they are written from
        // this class.
        parcel.writeSerializable(cctSelfieJson)
        parcel.writeSerializable(electronicControlJson)
        parcel.writeSerializable(intensityJson)
    }

    // Returns 0 because no field writes a file descriptor into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds a GroupBean from a parcel written by writeToParcel. It is instantiated once and
    // exposed through the companion's CREATOR.
    class Creator : Parcelable.Creator<GroupBean> {
        override fun createFromParcel(parcel: Parcel): GroupBean {
            // Arguments are positional and match the primary constructor's parameter order, from
            // id through intensityJson. The two leading readLong calls fill id and projectId. The
            // next four reads are isGroup, isSwitch, modeIndex and isShow; a written 1 for isGroup
            // becomes true through readInt() != 0. Reading out of order would hand, for example,
            // an FXRgbFlowJson to the FXRgbFadeInJson cast and throw ClassCastException.
            return GroupBean(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as FXRgbFadeInJson,
                parcel.readSerializable() as FXRgbFlowJson,
                parcel.readSerializable() as FXLightingJson,
                parcel.readSerializable() as FXSosJson,
                parcel.readSerializable() as FXCandleJson,
                parcel.readSerializable() as FXFireJson,
                parcel.readSerializable() as FXBrokenBulbJson,
                parcel.readSerializable() as FXPatrolWagonJson,
                parcel.readSerializable() as FXFlashJson,
                parcel.readSerializable() as FXTelevisionJson,
                parcel.readSerializable() as FXBombJson,
                parcel.readSerializable() as FXRgbChaseJson,
                parcel.readSerializable() as FXPartyJson,
                parcel.readSerializable() as FXRgbCycleJson,
                parcel.readSerializable() as FXFireworksJson,
                parcel.readSerializable() as FXCloudyJson,
                parcel.readSerializable() as FXWeldJson,
                ColorChipJson.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as DimmingModeJson,
                parcel.readSerializable() as CctSliceJson,
                parcel.readSerializable() as FXPixelCandleJson,
                parcel.readSerializable() as FXPixelFireJson,
                parcel.readSerializable() as AudioEffectJson,
                parcel.readSerializable() as FXMusicJson,
                parcel.readSerializable() as CctModel,
                parcel.readSerializable() as RgbModel,
                parcel.readSerializable() as HSIModel,
                parcel.readSerializable() as TempModel,
                parcel.readSerializable() as XyModel,
                parcel.readSerializable() as OldLightModel,
                parcel.readSerializable() as CctSelfieModel?,
                parcel.readSerializable() as ElectronicControlJson?,
                parcel.readSerializable() as Brightness
            )
        }

        /**
         * Used by the framework when reading typed arrays of this class; every slot starts as null
         * until filled.
         */
        override fun newArray(size: Int): Array<GroupBean?> {
            return arrayOfNulls(size)
        }
    }

    // Parcelable requires a static CREATOR field on the class. JvmField puts it on GroupBean
    // itself as a plain static field rather than behind a getter, so the framework can find it by
    // reflection when unparcelling.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupBean> = Creator()
    }


}
