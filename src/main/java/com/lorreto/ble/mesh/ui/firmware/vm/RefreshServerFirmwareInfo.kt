/*
 * Re-fetches server firmware info for the view model's current firmwareItemsList.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

/**
 * 获取服务器固件信息
 */
internal fun UpdateFirmwareViewModel.refreshServerFirmwareInfo() {
    getServerFirmwareInfo(firmwareItemsList)
}
