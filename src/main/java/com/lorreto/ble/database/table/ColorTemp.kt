package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable

/**
 * 色温
 *
 * @property min 普通最小值
 * @property max 普通最大值
 * @property selfieMin 自拍最小值
 * @property selfieMax 自拍最大值
 * @constructor 色温
 */
class ColorTemp(
    var min: Int = 0,
    var max: Int = 0,
    var selfieMin: Int = 0,
    var selfieMax: Int = 0,
) : Parcelable {
    /**
     * 写入 Parcel
     *
     * @param dest 目标 Parcel
     * @param flags 标志位
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Four ints go out in this order, and the private Parcel constructor reads them by
        // position in the same order. Both sides must change together.
        dest.writeInt(min)
        dest.writeInt(max)
        dest.writeInt(selfieMin)
        dest.writeInt(selfieMax)
    }

    /**
     * 描述内容
     *
     * @return 0
     */
    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0
    }

    /**
     * 伴生对象 CREATOR
     */
    companion object {
        /**
         * 从 Parcel 创建对象
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorTemp> {
            /**
             * 从 Parcel 创建对象
             *
             * @param source 源 Parcel
             * @return ColorTemp 对象
             */
            override fun createFromParcel(source: Parcel) = ColorTemp(source)

            /**
             * 创建数组
             *
             * @param size 数组大小
             * @return ColorTemp 数组
             */
            override fun newArray(size: Int): Array<ColorTemp?> = arrayOfNulls(size)
        }
    }

    /**
     * 从 Parcel 构造对象
     *
     * @param source 源 Parcel
     */
    private constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt()
    )
}
