package com.lorreto.ble.mesh.ui.motion

/**
 * Description: 度数用{degree}表示，分数用{point}表示
 */
data class MotionAngle(var degree: Int = 0, var point: Int = 0)
