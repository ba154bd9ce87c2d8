/*
 * Models one colour chip and carries it between Android components as a Parcelable: its number,
 * hex colour string, name, RGB components, version, brand series, reference type, selection flag
 * and sort position. writeToParcel writes the twelve fields in declaration order, and the Parcel
 * constructor reads them back in that same order, so a field added or moved in one must be changed
 * the same way in the other. getBrandComb builds a label from the version, series and reference
 * type.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.ble.mesh.ui.home.getColorChipBrandComb

/**
 * The defaults describe black (#000000, r = g = b = 0) at version V1, whose number is 0.
 */
data class ColorChipBean(
    var id: Long = 0,
    var colorNum: String = "", //色号
    var hexString: String = "#000000",
    var colorName: String = "", //颜色名称
    var colorChipVersion: Int = ColorChipVersionEnum.V1.number,
    var brandSeries: String = "",
    var referenceType: String = "",
    var r: Int = 0,
    var g: Int = 0,
    var b: Int = 0,
    var isSelect: Boolean = false,
    var sortNum: Int = 0, //排序号
) : Parcelable {
    /**
     * 获取品牌组合
     * @return 品牌组合字符串
     */
    fun getBrandComb(): String = getColorChipBrandComb(colorChipVersion, brandSeries, referenceType)

    /** The older screens' names: the chip's colour string and its number in the list (sortNum). */
    fun getColor(): String = hexString
    fun getColorChipId(): Int = sortNum

    /**
     * 写入 Parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // None of the strings can be null here, so the constructor's !! reads hold for parcels
        // written by this method.
        parcel.writeString(colorNum)
        parcel.writeString(hexString)
        parcel.writeString(colorName)
        parcel.writeInt(colorChipVersion)
        parcel.writeString(brandSeries)
        parcel.writeString(referenceType)
        parcel.writeInt(r)
        parcel.writeInt(g)
        parcel.writeInt(b)
        // The Boolean is written as an Int: true writes 1, and the constructor reads any non-zero
        // value back as true.
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(sortNum)
    }

    /**
     * 描述内容
     */
    override fun describeContents(): Int = 0

    /**
     * 伴生对象 CREATOR
     */
    companion object {
        /**
         * 从 Parcel 创建对象
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorChipBean> {
            /**
             * 从 Parcel 创建对象
             */
            override fun createFromParcel(parcel: Parcel): ColorChipBean {
                return ColorChipBean(parcel)
            }

            /**
             * 创建数组
             */
            override fun newArray(size: Int): Array<ColorChipBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 从 Parcel 构造对象
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt()
    )
}
