/*
 * Passes the downloaded file unchanged to the start-update function supplied at construction.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import java.io.File

// 下载成功
class DownloadFirmwareFileCallback(
    private val startUpdateFirmware: (File) -> Unit
): (File) -> Unit {
    override fun invoke(file: File) {
        startUpdateFirmware.invoke(file)
    }
}
