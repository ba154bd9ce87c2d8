/*
 * Splits comma-separated strings into lists and can normalise each entry with colonMacAddr. It can
 * also pack a Bluetooth device, an RSSI and a scan record into a Parcel.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import com.lorreto.ble.mesh.ktx.colonMacAddr

object RemoteCoverUtil {
    fun stringInDot2Array(dotString: String): List<String> {
        return dotString.split(",")
    }

    fun stringInDot2ArrayForMacAddress(dotMacAddrStr: String): List<String> {
        val split = dotMacAddrStr.split(",")
        return split.map { it.colonMacAddr() }
    }

    @Deprecated("没用到")
    fun createDeviceParcel(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray): Parcel {
        val parcel = Parcel.obtain()
        //把蓝牙对象放入parcel
        parcel.writeParcelable(device, 1)
        // RSSI and record length are written as strings ahead of the bytes, so a reader must read
        // them in this order.
        parcel.writeString(rssi.toString())
        parcel.writeString(scanRecord.size.toString())
        parcel.writeByteArray(scanRecord)
        return parcel
    }
}
