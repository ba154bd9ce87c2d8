/*
 * Describes a soft-light accessory model, with nested DTOs for value ranges, frequency gears and
 * compatible models, and makes it Parcelable by hand. writeToParcel writes every field in
 * constructor order. Nested DTOs go through Java serialization, and each nullable list is written
 * as a 0/1 presence flag, then a count, then its items. Creator.createFromParcel reads that same
 * sequence back, position by position, as constructor arguments. Because the parcel holds no field
 * names, any field added, removed or reordered must change on both sides in the same way.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.ActivityUtils
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO
import com.lorreto.ble.mesh.bean.motion.RemarksDTO
import com.lorreto.ble.mesh.bean.motion.ThemeStyleDTO
import com.lorreto.ble.mesh.appInstance
import com.lorreto.ble.mesh.ui.home.BatteryType
import com.lorreto.wheelview.contract.TextProvider
import java.io.Serializable

data class SoftLightBean(
    var id: Long = 0,          //id
    override var category: Int = 2,//配件
    override var productName: String = "",       //型号
    override var radioId: String,     //蓝牙名前2个是蓝牙型号ID，第三个是子类型
    var haze: SoftLightRangeDTO, //雾化
    var frequency: MutableList<FrequencyDTO>? = null,  //频率
    override var batteryType: Int = BatteryType.None.type,//电池型号
    var masterSlave: Boolean = false, //主从模式
    override var firmwareInfo: FirmwareInfoDTO, //固件信息
    override var productImage: String? = null,//产品图片
    override var remarks: RemarksDTO? = null,    //型号备注
    override var created: String? = "",//创建时间
    override var updated: String? = "",//更新时间
    override var status: Int = 0,      //当前状态
    var lightReductionEv: SoftLightRangeDTO, //减光
    var optionalModels: MutableList<OptionalModelsDTO>? = null,//可兼容的SK灯型号
    var themeStyle: MutableList<ThemeStyleDTO>? = null,//应用主题风格
    override var electricSupport: Boolean = false,//电量显示
    var softLightType: Int = 0,
) : Parcelable, BaseMotionImpl {
    /**
     * Serializable so writeSerializable and readSerializable can carry the whole range object
     * inside the parcel.
     */
    class SoftLightRangeDTO : Serializable {
        var rang = 0
        var max = 0
        var min = 0
    }

    //频率
    class FrequencyDTO : Serializable, TextProvider, BaseOptionLangImpl {
        var gears: MutableList<GearsDTO>? = null

        /**
         * The wheel picker shows this text: getByLanguage picks the name for the app's current
         * language from the nameXx fields below.
         */
        override fun provideText(): String {
            return getByLanguage(appInstance.currentLanguage())
        }

        override var nameEn: String? = null
        override var nameZh: String? = null
        override var nameDe: String? = null
        override var nameFr: String? = null
        override var nameEs: String? = null
        override var nameIt: String? = null
        override var nameKo: String? = null
        override var nameJa: String? = null

        class GearsDTO : Serializable, TextProvider {
            var hz: String = ""   //值
            var gear: Int = 0  //档位
            var isSelect = false
            override fun provideText(): String {
                // The label is the gear number, a space, then a localized word taken from the top
                // activity's resources; for gear 3 it reads "3 " followed by that word.
                return "${gear} ${ActivityUtils.getTopActivity().getString(R.string.motion_word18)}"
            }

        }
    }

    class OptionalModelsDTO : Serializable {
        var image: String = ""
        var name: String = ""
        var index: Int = 0
        var code: Int = 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(category)
        parcel.writeString(productName)
        parcel.writeString(radioId)
        parcel.writeSerializable(haze)

        // A flag of 0 stands for null, so a null list and an empty list (flag 1, size 0) stay
        // different after reading back.
        if (frequency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(frequency!!.size)
            frequency!!.forEach {
                parcel.writeSerializable(it)
            }
        }
        parcel.writeInt(batteryType)
        // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (masterSlave) 1 else 0)
        parcel.writeSerializable(firmwareInfo)
        parcel.writeString(productImage)
        parcel.writeSerializable(remarks)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeInt(status)

        parcel.writeSerializable(lightReductionEv)
        // optionalModels and themeStyle use the same flag, count and items layout as frequency.
        if (optionalModels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionalModels!!.size)
            optionalModels!!.forEach {
                parcel.writeSerializable(it)
            }
        }
        if (themeStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(themeStyle!!.size)
            themeStyle!!.forEach {
                parcel.writeSerializable(it)
            }
        }

        parcel.writeInt(if (electricSupport) 1 else 0)
        parcel.writeInt(softLightType)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SoftLightBean> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read takes the next value
         * exactly as writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel): SoftLightBean {
            return SoftLightBean(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as SoftLightRangeDTO,
                if (parcel.readInt() == 0) null else mutableListOf<FrequencyDTO>().also {
                    // The range 0 until readInt() reads the count once, before any item is read; a
                    // count of 2 reads two FrequencyDTO objects after it.
                    for (index in 0 until parcel.readInt()) {
                        it.add(parcel.readSerializable() as FrequencyDTO)
                    }
                },
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readSerializable() as FirmwareInfoDTO,
                parcel.readString(),
                parcel.readSerializable() as RemarksDTO?,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as SoftLightRangeDTO,
                if (parcel.readInt() == 0) null else mutableListOf<OptionalModelsDTO>().also {
                    for (index in 0 until parcel.readInt()) {
                        it.add(parcel.readSerializable() as OptionalModelsDTO)
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<ThemeStyleDTO>().also {
                    for (index in 0 until parcel.readInt()) {
                        it.add(parcel.readSerializable() as ThemeStyleDTO)
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        /**
         * Android uses this to build typed arrays when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<SoftLightBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoftLightBean> = Creator()
    }

}
