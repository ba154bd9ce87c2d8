/*
 * Parses a BLE advertising record into a map from AD type to value bytes at construction, then
 * reads fields from that map. getDeviceType and getFirmwareVersion pick fixed byte positions out
 * of the manufacturer-specific data (type 0xFF). Missing types yield an empty array.
 */
package com.base.mesh.api.utils

import java.util.HashMap

class ScanRecordUtil(scanRecord: ByteArray) {

    private val hashMap = HashMap<Int, ByteArray>()
    private val TYPE_NAME = 0x09

    init {
        if (scanRecord.isNotEmpty()) {
            analysisScanRecord(scanRecord)
        }
    }

    private fun analysisScanRecord(scanRecord: ByteArray) {
        if (scanRecord.isEmpty()) return
        hashMap.clear()
        var index = 0
        while (index < scanRecord.size) {
            val length = ByteUtils.byteToInt(scanRecord[index])
            // Each structure is a length byte, a type byte and length - 1 value bytes, so it needs
            // length + 1 bytes. A zero length, or one reaching past the array, ends parsing. For
            // [0x02, 0x01, 0x06], type 0x01 maps to [0x06] and index advances by 3. A repeated
            // type overwrites the earlier value.
            if (length <= 0 || length >= scanRecord.size - index) {
                break
            }
            val valueLength = length - 1
            val type = ByteUtils.byteToInt(scanRecord[index + 1])
            val value = ByteArray(valueLength)
            System.arraycopy(scanRecord, index + 2, value, 0, valueLength)
            hashMap[type] = value
            index += 1 + length
        }
    }

    fun getDeviceType(): String {
        val manufacturerData = getManufacturerData(0xFF)
        val typeBytes = ByteArray(2)
        // Bytes 7 and 6 are placed in that order; data of 9 bytes or fewer gives the hex of two
        // zero bytes.
        if (manufacturerData.size > 9) {
            typeBytes[1] = manufacturerData[6]
            typeBytes[0] = manufacturerData[7]
        }
        return ByteUtils.toHexString(typeBytes)
    }

    fun getFirmwareVersion(): Int {
        val manufacturerData = getManufacturerData(0xFF)
        // Bytes 16, 15 and 14 are passed in that reversed order; data of 17 bytes or fewer gives
        // 0.
        if (manufacturerData.size > 17) {
            return ByteUtils.byteArrayToInt(
                byteArrayOf(
                    manufacturerData[16],
                    manufacturerData[15],
                    manufacturerData[14]
                )
            )
        } else {
            return 0
        }
    }

    fun getManufacturerData(manufacturerId: Int): ByteArray {
        return hashMap.getOrElse(manufacturerId) { ByteArray(0) }
    }

    // 获取广播里面的设备名称
    fun getScanRecordName(): ByteArray {
        return hashMap.getOrElse(TYPE_NAME) { ByteArray(0) }
    }
}
