/*
 * Pairs one mesh node with its local light record and with the device and server firmware
 * versions, then decides which firmware needs updating. Device versions start at -1, meaning not
 * yet read. Every check returns false while the device version is -1 or the server info is null.
 * After a successful update, the update methods copy the server version into the device field.
 */
package com.lorreto.ble.mesh.bean.firmware

import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.bean.FirmwareInfo
import com.lorreto.sdk.model.FDSNodeInfo

data class UpdateFirmwareItemBean(
    val fdsNodeInfo: FDSNodeInfo,
    // 存放本地的灯的信息
    var lightBean: LightDeviceBean? = null,
    // 子灯固件信息是否展开
    var isExpand: Boolean = true,

    // 从网上获取的最新的蓝牙固件信息
    var bleFirmwareInfo: FirmwareInfo? = null,
    // 子灯从网上获取的最新的mcu固件信息
    var mcuFirmwareInfo: FirmwareInfo? = null,
    // 从设备上获取的子灯mcu版本
    var deviceMCUVersion: Int = -1,
    // 从设备上获取的蓝牙模组版本
    var deviceBleVersion: Int = -1,
    var paValue: Int? = null,
) {
    fun updateSuccessNetWorkNewBleVersion() {
        this.deviceBleVersion = bleFirmwareInfo?.versionCode ?: -1
    }

    fun updateSuccessNetWorkNewMcuVersion() {
        this.deviceMCUVersion = mcuFirmwareInfo?.versionCode ?: -1
    }

    /**
     * 判断蓝牙模组版本是否需要升级
     */
    fun checkBtfVersionNeedUpdate(): Boolean {
        // For example, device 85 with server 90 gives true, and device -1 gives false.
        bleFirmwareInfo?.apply {
            if (deviceBleVersion != -1) {
                return deviceBleVersion < versionCode
            }
        }
        return false
    }

    /**
     * 判断MCU版本是否需要升级
     */
    fun checkMcuVersionNeedUpdate(): Boolean {
        mcuFirmwareInfo?.apply {
            if (deviceMCUVersion != -1) {
                return deviceMCUVersion < versionCode
            }
        }
        return false
    }

    /**
     * 优先升级蓝牙模组固件的条件:
     * 1. 已获取到网上的蓝牙固件信息
     * 2. 蓝牙模组版本为v86(0x56)
     */
    fun checkShouldUpdateBtfFirst(): Boolean {
        // Only a device version of exactly 86 qualifies, and the server version is not compared.
        return bleFirmwareInfo?.let {
            deviceBleVersion != -1 && 86 == deviceBleVersion
        } ?: false
    }
}
