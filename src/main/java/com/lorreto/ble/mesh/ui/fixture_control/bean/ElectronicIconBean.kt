/*
 * Holds an angle, a point and a motion fixture type (LightStand by default), plus a selection
 * flag.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

import com.lorreto.ble.mesh.ui.home.MotionFixtureType

data class ElectronicIconBean(
    var angle: Int = 0,
    var point: Int = 0,
    var motionFixtureType: Int = MotionFixtureType.LightStand.type,
    var isSelected: Boolean = false
)
