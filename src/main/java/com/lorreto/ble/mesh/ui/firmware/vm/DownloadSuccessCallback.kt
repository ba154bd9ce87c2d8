/*
 * Passes the downloaded file straight to the wrapped success handler, unchanged.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import java.io.File

/**
 * 下载回调
 **/
internal class DownloadSuccessCallback(
    private val downloadSuccess: (File) -> Unit
) : (File) -> Unit {
    override fun invoke(p1: File) = downloadSuccess.invoke(p1)
}
