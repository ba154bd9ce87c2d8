/*
 * Sends an MCU version request and suspends until McuVersionCallback completes the deferred with
 * the scaled version.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import android.annotation.SuppressLint
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.mesh.ktx.logD
import kotlinx.coroutines.CompletableDeferred

@SuppressLint("LongLogTag")
suspend fun requestMcuVersion(meshAddress: Int): Int? {
    return try {
        val deferred = CompletableDeferred<Int>()
        LorretoCommandApi.getInstance().getMcuVersion(meshAddress, McuVersionCallback(deferred, meshAddress))
        deferred.await()
    } catch (e: Exception) {
        // Any exception during the request or the wait is logged and turned into null.
        logD("UpdateFirmware", "getMcuVersion失败，Mcu升级失败：${e.message}")
        null
    }
}
