/*
 * Turns OTA progress, failure and success events for one node into UpdateFirmwareResult values
 * tagged with that node and firmware category, and posts them to the view model's
 * firmwareUpdateLiveData. Because postValue is used, these callbacks may come from any thread, and
 * rapid progress posts may be merged so that observers see only the latest one.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.base.mesh.api.listener.MeshOtaListener
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareResult
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * 升级回调事件
 */
class FirmwareChannelOtaListener(
    private val viewModel: UpdateFirmwareViewModel,
    private val fdsNodeInfo: FDSNodeInfo,
    private val workCategory: UpdateFirmwareViewModel.FirmwareCategory
): MeshOtaListener {

    override fun onFailed(errorCode: Int) {
        viewModel.firmwareUpdateLiveData.postValue(
            UpdateFirmwareResult(
                fdsNodeInfo,
                workCategory,
                UpdateFirmwareResult.UpdateResult.FailResult,
                errorCode = errorCode
            )
        )
    }

    /**
     * Each tick posts a new result object carrying the raw progress value as the OTA SDK reported
     * it.
     */
    override fun onProgress(progress: Int) {
        viewModel.firmwareUpdateLiveData.postValue(
            UpdateFirmwareResult(
                fdsNodeInfo,
                workCategory,
                UpdateFirmwareResult.UpdateResult.Progress,
                progress = progress
            )
        )
    }

    override fun onSuccess() {
        viewModel.firmwareUpdateLiveData.postValue(
            UpdateFirmwareResult(
                fdsNodeInfo, workCategory, UpdateFirmwareResult.UpdateResult.Success
            )
        )
    }
}
