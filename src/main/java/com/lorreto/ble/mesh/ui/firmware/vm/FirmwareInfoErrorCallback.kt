/*
 * Reports a thrown error as a failed firmware-info result with no info.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.FirmwareInfo

/**
 * 获取固件信息失败回调
 **/
internal class FirmwareInfoErrorCallback(
    private val onResultCallback: (Boolean, FirmwareInfo?, String) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // A null message becomes the text "null" here, not empty.
        onResultCallback.invoke(false, null, it.message.toString())
    }
}
