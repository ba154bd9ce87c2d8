/*
 * Forwards each progress value to an optional handler; a null handler silently drops updates.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

/**
 * 下载进度回调
 **/
internal class DownloadProgressCallback(
    private val downloadProgress: ((Int) -> Unit)?
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        downloadProgress?.invoke(p1)
    }
}
