/*
 * A status message type that keeps the raw parameter bytes it is parsed from, so listeners get
 * vendor payloads without decoding.
 */
package com.base.mesh.api.main

import android.os.Parcel
import android.os.Parcelable
import com.telink.ble.mesh.core.message.StatusMessage

/**
 * 接收Notification和返回StatusMessage的消息
 */
open class VendorMessage : StatusMessage(), Parcelable {
    var params = ByteArray(0)

    override fun parse(params: ByteArray) {
        this.params = params
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int and no params; Creator reads that int back and returns a VendorMessage whose
     * params are empty.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<VendorMessage> {
        override fun createFromParcel(`in`: Parcel): VendorMessage {
            `in`.readInt()
            return VendorMessage()
        }

        override fun newArray(size: Int): Array<VendorMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VendorMessage> = Creator()
    }
}
