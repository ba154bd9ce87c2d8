/*
 * Starts the firmware upgrade over the mesh for one node once the firmware file is on disk. It
 * reads the whole file into memory and posts DataAnalysisError if nothing was read. Otherwise it
 * hands the bytes to FDSMeshApi together with a FirmwareChannelOtaListener, which reports progress
 * and outcome. The category chooses between the Bluetooth OTA call and the MCU OTA call.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareResult
import com.lorreto.ble.mesh.ktx.file2BytesBySmallFile
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo

import java.io.File

/**
 * Description: 通道开始升级方法
 */
class FirmwareChannelWork(
    private val firmwareFile: File,
    private val viewModel: UpdateFirmwareViewModel
): (UpdateFirmwareViewModel.FirmwareCategory, File, FDSNodeInfo) -> Unit {
    override fun invoke(
        category: UpdateFirmwareViewModel.FirmwareCategory,
        file: File,
        fdsNodeInfo: FDSNodeInfo
    ) {
        // The bytes come from the firmwareFile given at construction, not from the file argument
        // of invoke.
        val bytes = firmwareFile.file2BytesBySmallFile()
        // An empty result stops here: no OTA starts, and the node's only report is
        // DataAnalysisError.
        if (bytes.isEmpty()) {
            viewModel.firmwareUpdateLiveData.postValue(
                UpdateFirmwareResult(
                    fdsNodeInfo,
                    category,
                    UpdateFirmwareResult.UpdateResult.DataAnalysisError
                )
            )
        } else {
            val meshOtaListener = FirmwareChannelOtaListener(
                viewModel,
                fdsNodeInfo,
                category
            )
            // Both branches share the same listener, so progress and results reach the same
            // LiveData whichever chip is being upgraded.
            when (category) {
                // 蓝牙固件升级
                UpdateFirmwareViewModel.FirmwareCategory.BTF -> {
                    // 启动升级
                    FDSMeshApi.getInstance().startOTAWithOtaData(
                        bytes,
                        fdsNodeInfo,
                        meshOtaListener
                    )
                }
                // MCU固件升级
                UpdateFirmwareViewModel.FirmwareCategory.MCUF -> {
                    FDSMeshApi.getInstance().startMcuOTAWithOtaData(
                        bytes,
                        0,
                        fdsNodeInfo,
                        meshOtaListener
                    )
                }
            }
        }
    }
}
