/*
 * Callback delivering a node's info with state, hour, minute, option and power values.
 */
package com.lorreto.agm.callback

import com.lorreto.sdk.model.FDSNodeInfo

interface BatteryPowerCallBack {
    fun onSuccess(
        fdsNodeInfo: FDSNodeInfo,
        state: Int,
        hour: Int,
        minute: Int,
        option: Int,
        power: Int
    )
}
