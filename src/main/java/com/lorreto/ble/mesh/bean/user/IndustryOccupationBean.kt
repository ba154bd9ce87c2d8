/*
 * Carries one industry or occupation choice across Android Parcels, written and read by hand. The
 * secondary constructor must read fields in exactly the order writeToParcel writes them, and
 * CREATOR rebuilds instances from that stream.
 */
package com.lorreto.ble.mesh.bean.user

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.ble.mesh.bean.diagrams.LanguageBean

/**
 * Description : 行业选择条目item
 */

class IndustryOccupationBean(val type: String, val url: String, val id: Long, val name: LanguageBean?) : Parcelable {
    /**
     * Reads back type, url, id and name in write order. A null string comes back as empty text.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readParcelable(LanguageBean::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeLong(id)
        parcel.writeParcelable(name, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, as Parcelable requires. newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<IndustryOccupationBean> {
        override fun createFromParcel(parcel: Parcel): IndustryOccupationBean {
            return IndustryOccupationBean(parcel)
        }

        override fun newArray(size: Int): Array<IndustryOccupationBean?> {
            return arrayOfNulls(size)
        }
    }
}
