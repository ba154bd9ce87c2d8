package com.lorreto.ble.mesh.ui.diagrams.bean

/**
 * 待创建的mesh 灯信息
 */
data class PendingRealLightElementInfo(
    val componentBean: DiagramsComponentBean,
    val macAddress: String,
    val offLineState: Boolean,
    val name: String,
    val lightColor: Int = 0
)
