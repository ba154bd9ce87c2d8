/*
 * Handles a failed download by posting a NetError result for the item's node and category,
 * whatever the error text; the message itself is not included in the result.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareResult

// 网络错误
class NetErrorCallback(
    private val viewModel: UpdateFirmwareViewModel,
    private val itemBean: UpdateFirmwareItemBean,
    private val category: UpdateFirmwareViewModel.FirmwareCategory
): (String) -> Unit {
    override fun invoke(error: String) {
        viewModel.firmwareUpdateLiveData.postValue(
            UpdateFirmwareResult(
                itemBean.fdsNodeInfo,
                category,
                UpdateFirmwareResult.UpdateResult.NetError
            )
        )
    }
}
