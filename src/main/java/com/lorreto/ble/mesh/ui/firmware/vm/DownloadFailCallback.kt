/*
 * Forwards a nullable exception's message to the failure handler, using an empty string when
 * either is null.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

/**
 * 下载结果回调
 **/
internal class DownloadFailCallback(
    private val downloadFail: (String) -> Unit
) : (Exception?) -> Unit {
    override fun invoke(p1: Exception?) {
        val message = p1?.message ?: ""
        downloadFail.invoke(message)
    }
}
