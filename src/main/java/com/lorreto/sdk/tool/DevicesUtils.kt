/*
 * Pulls fields out of a BLE scan record. The name comes from the record's name entry. Device type,
 * firmware version and PA support are read at fixed offsets in the manufacturer data for id 255.
 * Each call parses the record again. Data that is too short gives a fallback instead of an index
 * error.
 */
package com.lorreto.sdk.tool

import com.base.mesh.api.utils.ByteUtils
import com.base.mesh.api.utils.ScanRecordUtil
import java.nio.charset.StandardCharsets

object DevicesUtils {
    //从扫描记录中获取设备名称
    fun getDeviceName(scanRecord: ByteArray): String {
        val scanRecordUtil = ScanRecordUtil(scanRecord)
        val bytes: ByteArray = scanRecordUtil.getScanRecordName()
        return if (bytes.size == 0) {
            ""
        } else {
            String(bytes, StandardCharsets.US_ASCII)
        }
    }

    //从扫描记录中获取device_type(设备类型)
    fun getDeviceType(scanRecord: ByteArray): String {
        val scanRecordUtil = ScanRecordUtil(scanRecord)
        val data: ByteArray = scanRecordUtil.getManufacturerData(255)
        val dataType = ByteArray(2)
        // Bytes 7 and 6 are placed in reversed order. If there are 9 or fewer bytes, two zero
        // bytes are converted.
        if (data.size > 9) {
            dataType[1] = data[6]
            dataType[0] = data[7]
        }
        return ByteUtils.toHexString(dataType)
    }

    //从扫描记录中获取firmware_version(固件版本)
    fun getFirmwareVersion(scanRecord: ByteArray): Int {
        val scanRecordUtil = ScanRecordUtil(scanRecord)
        val data: ByteArray = scanRecordUtil.getManufacturerData(255)
        // Needs at least 17 bytes, otherwise the result is 0.
        if (data.size > 16) {
            val dataType =
                byteArrayOf(data[16], data[15], data[14]) //firmware_version,注意firmware_version是大端的所以要反转
            return ByteUtils.byteArrayToInt(dataType)
        }
        return 0
    }

    //从扫描记录中获取是否支持pa
    fun isPA(scanRecord: ByteArray): Int {
        val scanRecordUtil = ScanRecordUtil(scanRecord)
        val data: ByteArray = scanRecordUtil.getManufacturerData(255)
        // Needs at least 18 bytes, and only byte 17 is converted; otherwise the result is 0.
        if (data.size > 17) {
            val dataType = byteArrayOf(data[17])
            return ByteUtils.byteArrayToInt(dataType)
        }
        return 0
    }
}
