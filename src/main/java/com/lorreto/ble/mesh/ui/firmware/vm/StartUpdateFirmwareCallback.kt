/*
 * Checks a downloaded firmware file against the size the backend reported before the upgrade
 * starts. A match calls startUpdateFirmwareChannel; any mismatch posts SizeCheckFail instead.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareResult
import com.lorreto.ble.mesh.ktx.logD

import java.io.File

/**
 * Description: 开始更新固件信息
 */
class StartUpdateFirmwareCallback(
    private val downloadFileSize: Long,
    private val viewModel: UpdateFirmwareViewModel,
    private val itemBean: UpdateFirmwareItemBean,
    private val category: UpdateFirmwareViewModel.FirmwareCategory
): (File) -> Unit {

    override fun invoke(file: File) {
        val length = file.length()
        // The sizes must match byte for byte: an expected 102400 against a local 102399 fails. An
        // expected size of 0 passes only for an empty file.
        if (length == downloadFileSize) {
            viewModel.startUpdateFirmwareChannel(itemBean, category, file)
        } else {
            // 文件大小不一致
            viewModel.firmwareUpdateLiveData.postValue(
                UpdateFirmwareResult(
                    itemBean.fdsNodeInfo,
                    category,
                    UpdateFirmwareResult.UpdateResult.SizeCheckFail
                )
            )
        }
        // Both sizes are logged after either outcome, which helps when tracing a SizeCheckFail.
        logD("UpdateFirmware", "后端计算：${downloadFileSize},本地计算：${length}")
    }
}
