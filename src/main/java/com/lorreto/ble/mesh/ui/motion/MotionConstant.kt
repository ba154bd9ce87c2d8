/*
 * Converts angles between degree and point (minute) pairs and one progress count of points, at 60
 * points per degree.
 */
package com.lorreto.ble.mesh.ui.motion

import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO

object MotionConstant {
    const val unitDegree = "°"
    const val unitPoint = "′"
    val oneDegreePointValue = 60
    /**
     * The point part runs from 0 to 59, since 60 points roll over into the next degree.
     */
    val fixedPointMinMax = Pair(0, oneDegreePointValue - 1)
}

/**
 * 获取度数数据的最小值和最大值 转点数
 */
fun getInitAngleSeekMinMaxValue(angle: AngleRangeDTO): Pair<Int, Int> {
    val min = angle.degreeMin * MotionConstant.oneDegreePointValue
    val max = angle.degreeMax * MotionConstant.oneDegreePointValue
    return Pair(min, max)
}

/**
 * 度数分数转点数
 */
fun changeDegreePoint2Progress(degree: Int, point: Int): Int {
    return degree * MotionConstant.oneDegreePointValue + point
}

/**
 * 点数转 度数 分数
 */
fun changeProgress2DegreePoint(progress: Int): Pair<Int, Int> {
    // For example, progress 125 gives 125 / 60 = 2 degrees and 125 % 60 = 5 points.
    val degree = progress / MotionConstant.oneDegreePointValue
    val point = progress % MotionConstant.oneDegreePointValue
    return Pair(degree, point)
}
