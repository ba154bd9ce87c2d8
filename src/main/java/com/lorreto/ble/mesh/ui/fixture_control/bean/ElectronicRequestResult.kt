package com.lorreto.ble.mesh.ui.fixture_control.bean

/**
 * 请求角度回来的结果
 */
data class ElectronicRequestResult(
    var address: Int,
    var motionFixtureType: Int,
    var motionAngle: MotionAngle? = null,
    var softLightOfResult: ElectronicSoftLightResult? = null
)
