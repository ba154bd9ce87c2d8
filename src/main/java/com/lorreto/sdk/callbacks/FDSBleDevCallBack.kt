/*
 * Receives scan results, one call for each found device with its name, type and firmware version,
 * then a timeout or failure signal.
 */
package com.lorreto.sdk.callbacks

import com.telink.ble.mesh.entity.AdvertisingDevice

interface FDSBleDevCallBack {
    /**
     * 通知扫描到的设备数据回来
     */
    fun onDeviceSearch(
        advertisingDevice: AdvertisingDevice,
        deviceName: String,
        type: String,
        firmwareVersion: Int
    )

    /**
     * 扫描结束
     */
    fun onScanTimeOut()

    /**
     * 扫描失败
     */
    fun onScanFail()
}
