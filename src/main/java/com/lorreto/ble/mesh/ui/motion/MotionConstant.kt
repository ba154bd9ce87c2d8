package com.lorreto.ble.mesh.ui.motion

object MotionConstant {
    const val unitDegree = "°"
    const val unitPoint = "′"
    val oneDegreePointValue = 60
    /**
     * A point value within one degree runs from 0 to 59 inclusive.
     */
    val fixedPointMinMax = Pair(0, oneDegreePointValue - 1)
}
