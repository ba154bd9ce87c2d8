/*
 * Logs a firmware-info response tagged with its category name, then reports it to the result
 * handler.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.FirmwareInfo
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.BaseResponse

/**
 * 获取固件信息回调
 **/
internal class FirmwareInfoResultCallback(
    private val category: UpdateFirmwareViewModel.FirmwareCategory,
    private val onResultCallback: (Boolean, FirmwareInfo?, String) -> Unit
) : (BaseResponse<FirmwareInfo>) -> Unit {

    override fun invoke(it: BaseResponse<FirmwareInfo>) {
        logD("UpdateFirmware", "${category.name}==\n${it.data}")
        // Only code 200 counts as success, but data and msg are passed through for every code.
        onResultCallback.invoke(it.code == 200, it.data, it.msg)
    }
}
