/*
 * Holds one selectable angle value for ElectronicAngleIconAdapter's chips.
 */
package com.lorreto.ble.mesh.ui.motion.electronic

data class ElectronicIconBean(
    var angle: Int = 0,
    var isSelected: Boolean = false
)
