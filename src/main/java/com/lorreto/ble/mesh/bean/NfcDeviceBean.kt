/*
 * Holds a scanned device's address, name, type, signal strength and connection status, stamped
 * with the time the object is created.
 */
package com.lorreto.ble.mesh.bean

import androidx.annotation.IntDef
import com.telink.ble.mesh.entity.AdvertisingDevice

data class NfcDeviceBean(
    var advertisingDevice: AdvertisingDevice? = null,
    var deviceMacAddress: String,
    var deviceType: String? = null,
    var deviceName: String,
    var isType: Boolean = false,
        //连接状态 等待连接[0]
        //连接中[1]
        //连接成功[2]
        //连接失败[3]
    var status: Int = 0,
    var rssi: Int? = -55,
    val addTimeMills: Long = System.currentTimeMillis(),
) {
    /**
     * Source-only marker limiting an annotated Int to the four status constants below, which match
     * the status field's 0 to 3 values.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(NFC_WAIT_STATUS, NFC_LINK_STATUS, NFC_SUCCESS_STATUS, NFC_FAIL_STATUS)
    private annotation class STATUS

    companion object {
        //等待连接
        const val NFC_WAIT_STATUS = 0

        //连接中
        const val NFC_LINK_STATUS = 1

        //连接成功
        const val NFC_SUCCESS_STATUS = 2

        //连接失败
        const val NFC_FAIL_STATUS = 3
    }
}
