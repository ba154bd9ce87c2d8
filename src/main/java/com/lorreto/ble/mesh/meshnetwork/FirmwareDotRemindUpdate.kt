/*
 * Carries a mesh node's address, a MAC string and two update flags through Android Parcels.
 * writeToParcel writes an int, a string, an int and an int, and CREATOR reads them back in that
 * same order, so adding or reordering a field means changing both.
 */
package com.lorreto.ble.mesh.meshnetwork

import android.os.Parcel
import android.os.Parcelable

data class FirmwareDotRemindUpdate(var meshAddress: Int = 0, var macAddress: String = "", var firmwareCanUpdate: Boolean = false, var canRemindUpdate: Boolean = true) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(meshAddress)
        parcel.writeString(macAddress)
        parcel.writeInt(if (firmwareCanUpdate) 1 else 0)
        parcel.writeInt(if (canRemindUpdate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirmwareDotRemindUpdate> {
        override fun createFromParcel(parcel: Parcel): FirmwareDotRemindUpdate {
            return FirmwareDotRemindUpdate(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FirmwareDotRemindUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
