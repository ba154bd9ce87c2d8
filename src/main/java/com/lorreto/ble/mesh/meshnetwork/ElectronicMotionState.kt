/*
 * Carries a mesh address, a motion-alive flag and a motion type through Android Parcels.
 * writeToParcel and CREATOR read and write the fields by position, so both must keep the same
 * field order.
 */
package com.lorreto.ble.mesh.meshnetwork

import android.os.Parcel
import android.os.Parcelable

data class ElectronicMotionState(var meshAddress: Int = 0, var motionStateAlive: Boolean = false, var motionType: Int = 0) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(meshAddress)
        // The flag travels as an int, 1 or 0, and createFromParcel maps any nonzero value back to
        // true.
        parcel.writeInt(if (motionStateAlive) 1 else 0)
        parcel.writeInt(motionType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElectronicMotionState> {
        override fun createFromParcel(parcel: Parcel): ElectronicMotionState {
            return ElectronicMotionState(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ElectronicMotionState?> {
            return arrayOfNulls(size)
        }
    }

}
