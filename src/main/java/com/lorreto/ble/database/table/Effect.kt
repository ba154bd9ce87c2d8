package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable

/**
 * 效果
 *
 * @property name 效果名称
 * @property gear 效果档位
 * @constructor 效果
 */
class Effect(
    var name: Int = 0,
    var gear: Int = 0,
) : Parcelable {
    /**
     * 写入 Parcel
     *
     * @param dest 目标 Parcel
     * @param flags 标志位
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // name is written before gear. The private Parcel constructor reads two ints in this same
        // order, so swapping one side swaps the values.
        dest.writeInt(name)
        dest.writeInt(gear)
    }

    /**
     * 描述内容
     *
     * @return 0
     */
    override fun describeContents(): Int {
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
        val CREATOR = object : Parcelable.Creator<Effect> {
            override fun createFromParcel(source: Parcel) = Effect(source)
            override fun newArray(size: Int): Array<Effect?> = arrayOfNulls(size)
        }
    }

    /**
     * 从 Parcel 构造对象
     *
     * @param source 源 Parcel
     */
    private constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt()
    )
}
