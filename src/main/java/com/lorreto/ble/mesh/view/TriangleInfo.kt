package com.lorreto.ble.mesh.view

import android.graphics.PointF

/**
 * des:三角形信息
 */
data class TriangleInfo(
    val topVertex: PointF,
    val leftVertex: PointF,
    val rightVertex: PointF,
    val leftSide: TriangleSideInfo,/*左侧标*/
    val rightSide: TriangleSideInfo,/*右侧*/
    val bottomSide: TriangleSideInfo /*下侧*/
) {
}
