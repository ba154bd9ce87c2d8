/*
 * Mutable pair of a degree and a point, both defaulting to zero, so MotionAngle() needs no
 * arguments.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

data class MotionAngle(
    var degree: Int=0,
    var point:Int=0
)
