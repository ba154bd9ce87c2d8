/*
 * Answers an MCU version request like reportFirmwareVersion, but posts one value as a string, or
 * "-1" when the lookup returns null.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.mesh.ui.firmware.vm.UpdateFirmwareViewModel
import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel

suspend fun reportMcuVersion(bean: RemoteHelpModel, firmwareVM: UpdateFirmwareViewModel) {
    val model = PassivityOrderApi.gson.fromJson(bean.data, OTAHelpModel::class.java)
    val handledRemoteAddress = model.address
    firmwareVM.getMcuVersion(handledRemoteAddress)?.let {
        // The raw number is divided by 100 as a Float, so 123 is posted as "1.23".
        OTAPassivityUtil.postMcuVersion(handledRemoteAddress, (it / 100f).toString())
    } ?: run {
        OTAPassivityUtil.postMcuVersion(handledRemoteAddress, "-1")
    }
}
