/*
 * Asks the remote service to start a log for a machine and equipment name.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.RetrofitManager

suspend fun startLog(machineId: String, equipmentName: String, model: AppViewModel) {
    // runCatching swallows network exceptions, and only code 200 with status true is logged.
    RetrofitManager.runCatching {
        service.startLog(
            machineId,
            equipmentName
        )
    }
        .onSuccess { response ->
            if (response.code == 200 && response.status) {
                logD(model.TAG, "startLog success")
            }
        }
}
