/*
 * Immutable record of a device's name, type, MAC address and offline flag.
 */
package com.lorreto.ble.mesh.ui.diagrams.bean

data class BuildRealDeviceBean(
    val name: String,
    val deviceType: String,
    val macAddress: String,
    val isOffLine: Boolean
)
