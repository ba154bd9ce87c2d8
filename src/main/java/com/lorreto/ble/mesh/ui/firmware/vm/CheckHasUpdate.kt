/*
 * Decides whether a firmware list item needs an upgrade by comparing the device's BLE and MCU
 * versions with the available firmware versions.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.FirmwareInfo
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean

/**
 * A device version of -1 is skipped; e.g. device BLE 5 against firmware version 6 gives true.
 */
val CheckHasUpdate: (UpdateFirmwareItemBean) -> Boolean = { item ->
    var hasUpdate = false
    // BLE 是否需要升级
    item.bleFirmwareInfo?.let { info: FirmwareInfo ->
        if (item.deviceBleVersion != -1 && item.deviceBleVersion < info.versionCode) {
            hasUpdate = true
        }
    }
    // MCU 是否需要升级
    item.mcuFirmwareInfo?.let { mcuInfo: FirmwareInfo ->
        if (item.deviceMCUVersion != -1 && item.deviceMCUVersion < mcuInfo.versionCode) {
            hasUpdate = true
        }
    }
    hasUpdate
}
