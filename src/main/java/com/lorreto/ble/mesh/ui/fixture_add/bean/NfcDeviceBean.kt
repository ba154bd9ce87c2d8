/*
 * Holds the state of one device being added over NFC: its advertising record, MAC address, name,
 * signal strength and a status code drawn from the five companion constants. addTimeMills is taken
 * from the clock when the object is built.
 */
package com.lorreto.ble.mesh.ui.fixture_add.bean

import androidx.annotation.IntDef
import com.telink.ble.mesh.entity.AdvertisingDevice
import kotlin.annotation.AnnotationRetention.SOURCE

data class NfcDeviceBean(
    var advertisingDevice: AdvertisingDevice? = null,
    var deviceMacAddress: String,
    var deviceType: String? = null,
    var deviceName: String,
    var isType: Boolean = false,
    var status: Int = NFC_WAIT_STATUS, //0等待nfc触碰，1nfc连接中，2nfc已配网添加进列表，3连接成功配网成功，4连接成功配网失败
    var rssi: Int? = -55,
    val addTimeMills: Long = System.currentTimeMillis()
) {
    /**
     * Limits status values to the five constants below for lint checks; with SOURCE retention it
     * has no runtime effect.
     */
    @Retention(SOURCE)
    @IntDef(NFC_WAIT_STATUS, NFC_LINK_STATUS, NFC_LINK_GROUP_STATUS, NFC_SUCCESS_STATUS, NFC_FAIL_STATUS)
    private annotation class STATUS

    fun updateRssi(rssi: Int?) {
        // A null reading falls back to -55, the same value as the constructor default.
        this.rssi = rssi ?: -55
    }

    companion object {
        const val NFC_WAIT_STATUS = 0
        const val NFC_LINK_STATUS = 1
        const val NFC_LINK_GROUP_STATUS = 2
        const val NFC_SUCCESS_STATUS = 3
        const val NFC_FAIL_STATUS = 4
    }
}
