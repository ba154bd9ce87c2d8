/*
 * Holds what one light fixture can do, such as its colour temperature and green/magenta ranges,
 * colour chip, effects, option lists and battery kind, and carries it between Android components
 * as a Parcelable. The derived properties turn raw ranges and lists into yes/no flags for the
 * screens. gmVersion, dimmingCurve and accessorySupport read and write the primary fields rather
 * than holding their own state. The parcel constructor must read values in exactly the order
 * writeToParcel writes them. Each nullable object or list is preceded by a 0/1 presence int, and
 * each list also by its count.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.appInstance
import com.lorreto.ble.mesh.bean.motion.RelevanceDTO
import com.lorreto.ble.mesh.ui.home.BatteryType
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.wheelview.contract.TextProvider
import java.io.Serializable

/**
 * The parcel constructor fills these parameters by position, so reordering, adding or removing one
 * must be mirrored in both that constructor and writeToParcel. productName, radioId and
 * productImage have no default and can't be null.
 */
data class LightDeviceBean(
    var id: Long = 0,
    var category: Int = 0,
    //产品名称
    var productName: String,
    //连接标识
    var radioId: String,
    //灯套类型id
    var lightType: String? = "",
    // 色温范围
    var colorTemp: ColorTemp? = null,
    /**
     * 彩色芯片版本（0就是老灯）
     * 1：彩色无rgbw  2：彩色有rgbw  3：双色温彩色双通道  4：三原色 5：RGBWW
     */
    var colorChipVersion: Int = 0,
    /**
     * 非彩色芯片 true：没有彩色灯珠，
     * false：有彩色灯珠
     */
    var isNoColorChip: Boolean = false,
    //亮度
    var luminance: Int = 0,
    // 绿洋红模式 null不支持
    var greenMagenta: GreenMagenta? = null,
    //rgb色环
    var rgb: String? = "",

    /**
     * 模式类型 工作模式/闪光效果
     * “GEL_BUILT”,//内置色片模式
     * “GEL_CLIP”//夹片色片模式
     * “CCT”色温模式
     * “HSI”rgb模式
     * “SCENE”场景模式
     * “EFFECT”特效
     */
    var modeType: MutableList<String>? = null,
    //特效类型
    var effectType: MutableList<Effect>? = null,
    //特效版本 0:不支持 1、2、3
    var effectVersion: Int = 0,
    //是否不支持特效
    var isNoEffect: Boolean = false,
    //备注 显示用的名字
    var remarks: String? = "",
    //图片
    var productImage: String,
    /**是否有BT固件*/
    var hasBtFirmware: Boolean = false,
    /**是否有mcu固件**/
    var hasMcuFirmware: Boolean = false,
    //RGB色环 | rgb单颜色 | 无RGB
    var rgbDisplay: String? = "",
    /**是否无RGB*/
    var isNoRgb: Boolean = false,
    /**频率列表*/
    var frequency: List<OptionDTO>? = null,
    /**
    0：不支持，
    1：分钟，
    2 : 频率
     */
    var controlMode: List<OptionDTO>? = null,
    /**
     *1：支持，
     *0：不支持
     */
    var smoothness: List<OptionDTO>? = null,
    /**
     * 属性码
    【static】
    0:单电池供电，连续供电
    –固定 输出电压 5V/9V/12V/15V/20V
     */
    var electricControl: List<RelevanceDTO>? = null,
    /** 如果支持【0:自然风， 1：睡眠风】2:手动风速 如果不支持风速，字段为空 [0,1]*/
    var fanSpeedModes: List<OptionDTO>? = null,
    /**
     * 0=默认调光曲线
     * 1=对数调光曲线
     * 2=打击乐独有调光曲线
     */
    var dimmingCurveMode: Int = 0,
    //电池类型 0-无电池 1-锂电池 2-干电池
    var batteryType: Int = BatteryType.None.type,
    //是否支持灯灵
    var attachmentSupport: Boolean = false
) : Parcelable {
    /** Number of fan speed modes the fixture offers; above 1 it has a fan to control. */
    val fanGear: Int get() = fanSpeedModes?.size ?: 0


    /**
     * A range counts as supported only when its bounds differ: min 2700 and max 6500 gives true,
     * while 5600 and 5600, or a null colorTemp, gives false.
     */
    val isSupportColorTemp: Boolean
        get() = colorTemp?.let { it.min != it.max } ?: false

    /**
     * Uses the separate selfie bounds, so this can differ from isSupportColorTemp for the same
     * fixture.
     */
    val isSupportSelfieColorTemp: Boolean
        get() = colorTemp?.let { it.selfieMin != it.selfieMax } ?: false

    /**
     * Same rule as colour temperature: equal bounds or a null greenMagenta means no green/magenta
     * control.
     */
    val isSupportGM: Boolean
        get() = greenMagenta?.let { it.min != it.max } ?: false

    /** The older screens' names: gmVersion 0 means no green/magenta, dimmingCurve the log curve (as the CCT page reads it), accessorySupport. */
    var gmVersion: Int
        get() = if (isSupportGM) 1 else 0
        set(value) {
            // Only 0 has an effect: it collapses the range to 0..0 so isSupportGM and this getter
            // then read false. Any other value, or a null greenMagenta, changes nothing, so
            // reading back may not give what was set.
            if (value == 0) greenMagenta?.let { it.min = 0; it.max = 0 }
        }
    var dimmingCurve: Boolean
        get() = dimmingCurveMode == 1
        set(value) {
            // Setting false only clears the log curve, so mode 2 survives. For example, mode 2 set
            // to false stays 2, and mode 1 set to false becomes 0. Setting true always overwrites
            // with 1.
            dimmingCurveMode = if (value) 1 else if (dimmingCurveMode == 1) 0 else dimmingCurveMode
        }
    var accessorySupport: Boolean
        get() = attachmentSupport
        set(value) {
            attachmentSupport = value
        }

    /**
     * The older demo rows' form of batteryType: whether a battery shows, and how its value reads
     * (0 a percentage, 1 a level out of 3, 2 mains power, 3 the remaining time).
     */
    val powerShow: Boolean
        get() = batteryType != BatteryType.None.type
    /**
     * Each battery type listed here maps to a display kind. For example, GridLevelInlay gives 1, a
     * level out of 3. Any other type, None included, falls to 0.
     */
    val batteryReturnType: Int
        get() = when (batteryType) {
            BatteryType.ACDCExternal.type -> 2
            BatteryType.HourMinuteInlay.type, BatteryType.ACDCExternalOrHourMinuteInlay.type -> 3
            BatteryType.GridLevelInlay.type, BatteryType.ACDCExternalOrGridLevelInlay.type -> 1
            else -> 0
        }

    /**
     * 是否有更多设置页面
     */
    val isSupportMoreSetting: Boolean
        get() = when (category) {
            // A light has a settings page if any of the four option lists is non-empty, if it uses
            // curve mode 2, or if it supports attachments. With all lists null or empty, mode 0
            // and no attachment support, the result is false.
            CategoryEnum.LIGHT.category -> !(controlMode.isNullOrEmpty() && smoothness.isNullOrEmpty() && frequency.isNullOrEmpty() && fanSpeedModes.isNullOrEmpty()) || (dimmingCurveMode == 2) || attachmentSupport
            CategoryEnum.SOFTLIGHT.category -> {
                // Soft lights look up their parameters by radioId. A missing record or an empty or
                // null frequency list gives false.
                BoxMultiHelper.getSoftLightParam(radioId)?.frequency?.isNotEmpty() == true
            }

            else -> false
        }

    /**
     * Reads mirror writeToParcel step for step. The !! on productName, radioId and productImage
     * throws if the parcel holds a null string there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) ColorTemp.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() != 0) GreenMagenta.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) {
            // Effects carry a presence flag, then a count, then each Effect in its own parcel
            // form.
            val list = mutableListOf<Effect>()
            val count = parcel.readInt()
            repeat(count) {
                val effect = Effect.CREATOR.createFromParcel(parcel)
                list.add(effect)
            }
            list
        } else null,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let {
            // The five option lists follow in this order: frequency, controlMode, smoothness,
            // electricControl, fanSpeedModes. Each starts with a flag; takeIf turns a 0 flag into
            // a null list, and otherwise a count and that many Serializable items are read.
            val list = mutableListOf<OptionDTO>()
            val count = parcel.readInt()
            repeat(count) {
                val optionDTO = parcel.readSerializable() as OptionDTO
                list.add(optionDTO)
            }
            list
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // controlMode, same layout.
            val list = mutableListOf<OptionDTO>()
            val count = parcel.readInt()
            repeat(count) {
                val optionDTO = parcel.readSerializable() as OptionDTO
                list.add(optionDTO)
            }
            list
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // smoothness, same layout.
            val list = mutableListOf<OptionDTO>()
            val count = parcel.readInt()
            repeat(count) {
                val optionDTO = parcel.readSerializable() as OptionDTO
                list.add(optionDTO)
            }
            list
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // electricControl, whose items are RelevanceDTO rather than OptionDTO.
            val list = mutableListOf<RelevanceDTO>()
            val count = parcel.readInt()
            repeat(count) {
                val relevanceDTO = parcel.readSerializable() as RelevanceDTO
                list.add(relevanceDTO)
            }
            list
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // fanSpeedModes, same layout; fanGear counts its items.
            val list = mutableListOf<OptionDTO>()
            val count = parcel.readInt()
            repeat(count) {
                val optionDTO = parcel.readSerializable() as OptionDTO
                list.add(optionDTO)
            }
            list
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
    ) {
    }

    /**
     * An option is an integer code plus optional names in eight languages. It is Serializable so
     * the parcel code can write it with writeSerializable, and it is a TextProvider so wheel
     * pickers can show it.
     */
    data class OptionDTO(
        var code: Int = 0
    ) : BaseOptionLangImpl, Serializable, TextProvider {
        override var nameEn: String? = null

        override var nameZh: String? = null

        override var nameFr: String? = null

        override var nameDe: String? = null

        override var nameIt: String? = null

        override var nameJa: String? = null

        override var nameKo: String? = null

        override var nameEs: String? = null

        override fun provideText(): String {
            // The label shown follows the app's current language, resolved through getByLanguage.
            return getByLanguage(appInstance.currentLanguage())
        }
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is a contract with the parcel constructor: every value, flag and count must
     * appear in the same sequence the constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(category)
        dest.writeString(productName)
        dest.writeString(radioId)
        dest.writeString(lightType)
        // The presence int lets the reader tell a null colorTemp from an object; without it the
        // reader could not know whether ColorTemp data follows.
        if (colorTemp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            colorTemp!!.writeToParcel(dest, flags)
        }
        dest.writeInt(colorChipVersion)
        dest.writeInt(if (isNoColorChip) 1 else 0)
        dest.writeInt(luminance)

        if (greenMagenta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            greenMagenta!!.writeToParcel(dest, flags)
        }
        dest.writeString(rgb)
        // writeStringList records a null list itself, and createStringArrayList reads that back as
        // null, so no separate flag is needed here.
        dest.writeStringList(modeType)
        if (effectType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items so the reader's repeat loop knows how many Effect
            // objects to take.
            dest.writeInt(effectType!!.size)
            for (effect in effectType!!) {
                effect.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(effectVersion)
        dest.writeInt(if (isNoEffect) 1 else 0)
        dest.writeString(remarks)
        dest.writeString(productImage)
        dest.writeInt(if (hasBtFirmware) 1 else 0)
        dest.writeInt(if (hasMcuFirmware) 1 else 0)
        dest.writeString(rgbDisplay)
        dest.writeInt(if (isNoRgb) 1 else 0)

        // Each of the five lists below uses the same flag, count and Serializable items layout,
        // and their order must match the reads.
        if (frequency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(frequency!!.size)
            for (optionDTO in frequency!!) {
                dest.writeSerializable(optionDTO)
            }
        }
        if (controlMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(controlMode!!.size)
            for (optionDTO in controlMode!!) {
                dest.writeSerializable(optionDTO)
            }
        }
        if (smoothness == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(smoothness!!.size)
            for (optionDTO in smoothness!!) {
                dest.writeSerializable(optionDTO)
            }
        }
        if (electricControl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(electricControl!!.size)
            for (relevanceDTO in electricControl!!) {
                dest.writeSerializable(relevanceDTO)
            }
        }
        if (fanSpeedModes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fanSpeedModes!!.size)
            for (optionDTO in fanSpeedModes!!) {
                dest.writeSerializable(optionDTO)
            }
        }
        // These last three ints match the constructor's final three reads: curve mode, battery
        // type and the attachment flag as 0/1.
        dest.writeInt(dimmingCurveMode)
        dest.writeInt(batteryType)
        dest.writeInt(if (attachmentSupport) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LightDeviceBean> {
            override fun createFromParcel(parcel: Parcel): LightDeviceBean {
                return LightDeviceBean(parcel)
            }

            override fun newArray(size: Int): Array<LightDeviceBean?> {
                // Creates an array of the requested size filled with nulls, for callers that read
                // arrays of these beans.
                return arrayOfNulls(size)
            }
        }
    }
}
