/*
 * Fetches firmware info for one category by passing the category's enum name, pa version and radio
 * to getFirmware2.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.FirmwareInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager

internal suspend fun requestFirmwareInfo(
    category: UpdateFirmwareViewModel.FirmwareCategory,
    paVersion: String,
    radio: String
): BaseResponse<FirmwareInfo> {
    // The first argument is a fixed product string.
    return RetrofitManager.service
        .getFirmware2("LorretoLight", category.name, paVersion, radio)
}
