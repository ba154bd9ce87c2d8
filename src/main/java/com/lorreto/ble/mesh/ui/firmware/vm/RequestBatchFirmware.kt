/*
 * Sends a list of firmware query items to the batch endpoint in one suspending call and returns
 * the wrapped list of results.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.FirmwareInfo
import com.lorreto.ble.mesh.bean.firmware.GetBatchFirmwareBodyItem
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager

internal suspend fun requestBatchFirmware(data: List<GetBatchFirmwareBodyItem>): BaseResponse<List<FirmwareInfo>> {
    return RetrofitManager.service.getBatchFirmware(data)
}
