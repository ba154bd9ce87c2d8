/*
 * Parcelable carrier of an integer mark and a reset flag, written to and read from a Parcel by
 * hand.
 */
package com.lorreto.ble.mesh.bean.motion

import android.os.Parcel
import android.os.Parcelable

class MarkResetDTO : Parcelable {

    var mark = 0
    var reset = false

    companion object CREATOR : Parcelable.Creator<MarkResetDTO> {
        override fun createFromParcel(parcel: Parcel): MarkResetDTO {
            val dto = MarkResetDTO()
            dto.mark = parcel.readInt()
            // Written as 1 or 0 by writeToParcel; any nonzero int reads back as true.
            dto.reset = parcel.readInt() != 0
            return dto
        }

        override fun newArray(size: Int): Array<MarkResetDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must match createFromParcel's order, mark then reset, or the two ints swap on read.
        parcel.writeInt(mark)
        parcel.writeInt(if (reset) 1 else 0)
    }
}
