package com.lorreto.ble.mesh.ui.diagrams.bean

import com.lorreto.ble.mesh.meshnetwork.MeshBatteryPowerModel

/**
 * 真实设备电量 离线 根据自定义属性决定的颜色，是否显示电量
 */
data class RealDeviceStateTemp(
    val macAddress: String,
    var isOffLine: Boolean? = null,
    var lightColor: Int? = null,
    var showPower: Boolean? = null,
    var powerModel: MeshBatteryPowerModel? = null
)
