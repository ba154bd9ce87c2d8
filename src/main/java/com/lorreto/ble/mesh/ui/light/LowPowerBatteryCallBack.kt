package com.lorreto.ble.mesh.ui.light

import android.util.Log
import com.lorreto.sdk.callbacks.FDSBatteryPowerCallBack
import com.lorreto.sdk.model.FDSNodeInfo

// the list is read at callback time, so a reassigned list is picked up
class LowPowerBatteryCallBack constructor(private val lowpowerLightList: () -> MutableList<FDSNodeInfo>?) :
    FDSBatteryPowerCallBack {
    override fun onSuccess(
        fdsNodeInfo: FDSNodeInfo,
        state: Int,
        hour: Int,
        minute: Int,
        option: Int, //0:百分比电量，1:伏特数电量
        power: Int //当前电量
    ) {
        Log.d(
            "lightpower",
            "state:$state hour:$hour minute:$minute option:$option power:$power"
        )
        // && binds tighter than ||. With state 1, the battery counts as low below 20 percent
        // (option 0) or below 2 volts (option 1).
        if (power < 20 && state == 1 && option == 0 || power < 2 && state == 1 && option == 1) {
            lowpowerLightList()?.add(fdsNodeInfo)
        }
    }
}
