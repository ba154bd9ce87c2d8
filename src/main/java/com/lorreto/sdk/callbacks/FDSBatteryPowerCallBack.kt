package com.lorreto.sdk.callbacks

import com.lorreto.sdk.model.FDSNodeInfo

/**
 * A node's battery report: charging state, time left, unit (0 percent, 1 volts) and level.
 */
interface FDSBatteryPowerCallBack {
    fun onSuccess(fdsNodeInfo: FDSNodeInfo, state: Int, hour: Int, minute: Int, option: Int, power: Int)
}
