/*
 * Suspends until the device reports its firmware version and pa value for a mesh address, bridging
 * the callback API through a CompletableDeferred.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.mesh.ktx.logD
import kotlinx.coroutines.CompletableDeferred

internal suspend fun requestFirmwareVersion(meshAddress: Int): Pair<Int, Int>? {
    try {
        val deferred = CompletableDeferred<Pair<Int, Int>>()
        val callback = FirmwareVersionCallback(deferred, meshAddress)
        LorretoCommandApi.getInstance().getFirmwareVersion(meshAddress, callback)
        // Waits with no timeout until the callback completes the deferred.
        return deferred.await()
    } catch (e: Exception) {
        logD(
            "UpdateFirmware",
            "getFirmwareVersion失败，固件升级失败：${e.message}"
        )
    }
    // Any exception, including cancellation during await, is logged and becomes null.
    return null
}
