/*
 * Answers a firmware version request: it decodes the target address from the request's JSON data
 * with the shared Gson instance, looks up that device's version pair and posts both parts, or -1
 * and -1 when the lookup returns null.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.mesh.ui.firmware.vm.UpdateFirmwareViewModel
import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel

/**
 * Suspends during the version lookup, so it must be called from a coroutine.
 */
suspend fun reportFirmwareVersion(bean: RemoteHelpModel, firmwareVM: UpdateFirmwareViewModel) {
    val model = PassivityOrderApi.gson.fromJson(bean.data, OTAHelpModel::class.java)
    val handledRemoteAddress = model.address
    firmwareVM.getFirmwareVersion(handledRemoteAddress)?.let {
        val version1 = it.first.toInt()
        val version2 = it.second.toInt()
        OTAPassivityUtil.postBleVersion(handledRemoteAddress, version1, version2)
    } ?: run {
        OTAPassivityUtil.postBleVersion(handledRemoteAddress, -1, -1)
    }
}
