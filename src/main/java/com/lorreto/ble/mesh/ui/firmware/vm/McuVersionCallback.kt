/*
 * Turns the MCU product version reported to this callback into an integer by multiplying by 100
 * and rounding, and completes the deferred with it.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import android.annotation.SuppressLint
import com.lorreto.agm.callback.MCUCallBack
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.sdk.model.FDSNodeInfo
import kotlinx.coroutines.CompletableDeferred
import kotlin.math.roundToInt

@SuppressLint("LongLogTag")
class McuVersionCallback (
    private val deferred: CompletableDeferred<Int>,
    private val meshAddress: Int
) : MCUCallBack {
    override fun onSuccess(fdsNodeInfo: FDSNodeInfo, productVersion: String, mcuVersion: String) {
        // Only the first reply completes the deferred; later ones are just logged.
        if (deferred.isActive) {
            var deviceMcuVersion = 0
            try {
                // E.g. "1.23" gives 123; text that is not a number leaves 0.
                deviceMcuVersion = (productVersion.toFloat() * 100f).roundToInt()
            } catch (e: NumberFormatException) {
                logD(BaseViewModel.TAG, "NumberFormatException：$e")
            }
            logD("UpdateFirmware", "meshAddress:$meshAddress -- deviceMcuVersion:$deviceMcuVersion")
            deferred.complete(deviceMcuVersion)
        } else {
            logD("UpdateFirmware", "MCUF,已经恢复过continuation，不能重复恢复，只能单次")
        }
    }

}
