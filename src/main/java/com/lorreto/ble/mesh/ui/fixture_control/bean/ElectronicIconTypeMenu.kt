package com.lorreto.ble.mesh.ui.fixture_control.bean

import com.lorreto.ble.mesh.ui.home.MotionFixtureType

/**
 * 电子图标类型
 */
data class ElectronicIconTypeMenu(
    var motionFixtureType: Int = MotionFixtureType.LightStand.type,
    var isSelected: Boolean = false
)
