/*
 * Completes a deferred with the version and pa value from the first firmware-version reply for one
 * mesh address. Any later replies are only logged.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.agm.callback.FirmwareCallBack
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.sdk.model.FDSNodeInfo
import kotlinx.coroutines.CompletableDeferred

/**
 * 固件版本回调
 **/
class FirmwareVersionCallback(
    private val deferred: CompletableDeferred<Pair<Int, Int>>,
    private val meshAddress: Int,
) : FirmwareCallBack {

    override fun onSuccess(fdsNodeInfo: FDSNodeInfo, version: Int, paValue: Int) {
        // isActive is false once the deferred is completed or cancelled, so repeated or late
        // replies take the else branch and change nothing.
        if (deferred.isActive) { //预防多次回调，导致出错
            logD(
                "UpdateFirmware",
                "meshAddress:$meshAddress -- deviceBleVersion:$version, paValue:$paValue"
            )
            deferred.complete(Pair(version, paValue))
        } else {
            logD("UpdateFirmware", "BLE,已经恢复过continuation，不能重复恢复，只能单次")
        }
    }
}
