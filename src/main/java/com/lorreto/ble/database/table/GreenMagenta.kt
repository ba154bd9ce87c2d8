/*
 * Stores a min and max integer pair and writes it to a Parcel as two ints, min first.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable

class GreenMagenta(var min: Int = 0, var max: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(min)
        parcel.writeInt(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GreenMagenta> {
        override fun createFromParcel(parcel: Parcel): GreenMagenta {
            // Kotlin evaluates arguments left to right, so the first read fills min and the second
            // fills max, matching writeToParcel.
            return GreenMagenta(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<GreenMagenta?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GreenMagenta> = Creator()
    }
}
