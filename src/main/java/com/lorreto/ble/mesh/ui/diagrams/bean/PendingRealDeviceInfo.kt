package com.lorreto.ble.mesh.ui.diagrams.bean

/**
 * 待生效的真实设备信息以及创建真实设备后的状态信息
 */
data class PendingRealDeviceInfo(
    val name: String,
    val macAddress: String,
    val componentBean: DiagramsComponentBean,

    var realDeviceState: RealDeviceState
)
