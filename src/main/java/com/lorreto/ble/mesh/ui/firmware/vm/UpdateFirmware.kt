/*
 * Entry point for upgrading one node's firmware of a given category. It picks the Bluetooth or MCU
 * firmware info from the item, then upgrades from a cached file, downloads first, or reports
 * missing data. The download action and the size-checking callback are built up front, so both the
 * cached path and the download path end in the same size check in StartUpdateFirmwareCallback.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareResult
import com.lorreto.ble.mesh.ktx.logD

import java.io.File

/**
 * Description: 下载固件并开始升级入口方法
 */
fun UpdateFirmwareViewModel.updateFirmwareWork(
    category: UpdateFirmwareViewModel.FirmwareCategory,
    itemBean: UpdateFirmwareItemBean
) {
    val firmwareName: String
    val downloadUrl: String
    val firmwareFileSize: Long
    when (category) {
        UpdateFirmwareViewModel.FirmwareCategory.BTF -> {
            // Missing firmware info falls back to a blank name and URL and a size of 0, which
            // leads to DataIncomplete below.
            firmwareName = itemBean.bleFirmwareInfo?.firmwareName ?: ""
            downloadUrl = itemBean.bleFirmwareInfo?.downloadURL ?: ""
            firmwareFileSize = itemBean.bleFirmwareInfo?.fileSizeBytes ?: 0L
        }
        UpdateFirmwareViewModel.FirmwareCategory.MCUF -> {
            firmwareName = itemBean.mcuFirmwareInfo?.firmwareName ?: ""
            downloadUrl = itemBean.mcuFirmwareInfo?.downloadURL ?: ""
            firmwareFileSize = itemBean.mcuFirmwareInfo?.fileSizeBytes ?: 0L
        }
    }
    // A name or URL made only of whitespace counts as missing here.
    if (firmwareName.isNotBlank() && downloadUrl.isNotBlank()) {
        val file = File(downloadFirmwarePath, firmwareName)
        val startUpdateFirmware = StartUpdateFirmwareCallback(firmwareFileSize, this, itemBean, category)
        val downloadFirmware = DownloadFirmwareAction(
            this,
            downloadUrl, firmwareName,
            startUpdateFirmware,
            itemBean, category
        )
        // A cached file with the expected length skips the network, while a file of any other
        // length, such as a partial one, is downloaded again.
        if (file.exists()) {
            // 本地已有文件：大小一致则直接升级，否则重新下载
            if (file.length() == firmwareFileSize) {
                // The callback checks the size again, so this path still ends in either
                // startUpdateFirmwareChannel or SizeCheckFail.
                startUpdateFirmware(file)
            } else {
                downloadFirmware()
            }
        } else {
            downloadFirmware()
        }
    } else {
        // Nothing is downloaded or started in this case; the node only receives DataIncomplete.
        firmwareUpdateLiveData.postValue(
            UpdateFirmwareResult(
                itemBean.fdsNodeInfo,
                category,
                UpdateFirmwareResult.UpdateResult.DataIncomplete
            )
        )
        logD("UpdateFirmware", "固件名称或者下载链接不完整，firmwareName:$firmwareName,downloadUrl:$downloadUrl")
    }
}
