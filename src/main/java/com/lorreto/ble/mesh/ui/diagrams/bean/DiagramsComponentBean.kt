/*
 * Parcelable component record carrying a type, a code, a localized name and two optional class
 * codes. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * because a parcel stores values without names, so adding or reordering a field means changing
 * both together. CREATOR rebuilds instances through that constructor.
 */
package com.lorreto.ble.mesh.ui.diagrams.bean

import android.os.Parcel
import android.os.Parcelable

import com.lorreto.ble.mesh.bean.diagrams.LanguageBean

data class DiagramsComponentBean(
    var type: Int,
    val code: String,
    val name: LanguageBean,
    val classCode: String? = null,
    val subclassCode: String? = null
) : Parcelable {
    /**
     * Throws if code or name comes back null, while classCode and subclassCode may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(LanguageBean::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(code)
        // The name is written as a nested Parcelable and read back with LanguageBean's class
        // loader.
        parcel.writeParcelable(name, flags)
        parcel.writeString(classCode)
        parcel.writeString(subclassCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiagramsComponentBean> {
        override fun createFromParcel(parcel: Parcel): DiagramsComponentBean {
            return DiagramsComponentBean(parcel)
        }

        override fun newArray(size: Int): Array<DiagramsComponentBean?> {
            return arrayOfNulls(size)
        }
    }
}
