/*
 * Holds one diagram component together with a light's MAC address, offline flag, colour and name.
 */
package com.lorreto.ble.mesh.uipad.diagram.bean

import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean

data class PendingRealLightElementInfo(
    val componentBean: DiagramsComponentBean,
    val macAddress: String,
    val offLineState: Boolean,
    val lightColor: Int,
    val name: String
)
