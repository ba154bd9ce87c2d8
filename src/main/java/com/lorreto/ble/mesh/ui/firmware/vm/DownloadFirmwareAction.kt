/*
 * Wraps everything needed to download one firmware file into a no-argument action, so the caller
 * can build it once and run it later. Running it asks the view model to download, with success
 * going to DownloadFirmwareFileCallback and failure to NetErrorCallback.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean

import java.io.File

/**
 * Description: 执行下载操作
 */
class DownloadFirmwareAction(
    private val viewModel: UpdateFirmwareViewModel,
    private val downloadUrl: String,
    private val firmwareName: String,
    private val startUpdateFirmware: (File) -> Unit,
    private val itemBean: UpdateFirmwareItemBean,
    private val category: UpdateFirmwareViewModel.FirmwareCategory
): () -> Unit {
    override fun invoke() {
        viewModel.downloadFirmwareFile(
            downloadURL = downloadUrl,
            firmwareName = firmwareName,
            downloadSuccess = DownloadFirmwareFileCallback(startUpdateFirmware),
            downloadFail = NetErrorCallback(viewModel, itemBean, category)
        )
    }
}
