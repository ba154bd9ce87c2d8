/*
 * Immutable record of three vertex points and three TriangleSideInfo side records for one
 * triangle; it holds data only.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.graphics.PointF

data class TriangleInfo(
    val topVertex: PointF,      // 顶部顶点
    val leftVertex: PointF,     // 左下角顶点
    val rightVertex: PointF,    // 右下角顶点
    val leftSide: TriangleSideInfo,    // 左边线
    val rightSide: TriangleSideInfo,   // 右边线
    val bottomSide: TriangleSideInfo   // 底边线
)
