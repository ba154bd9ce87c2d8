package com.lorreto.ble.mesh.ui.diagrams.bean

import com.lorreto.ble.mesh.meshnetwork.MeshBatteryPowerModel

/**
 * 真实设备电量 离线 根据自定义属性决定的颜色，是否显示电量
 */
data class RealDeviceState(
    val macAddress: String,
    var isOffLine: Boolean,
    var lightColor: Int = 0,
    var showPower: Boolean,
    var powerModel: MeshBatteryPowerModel? = null
)
