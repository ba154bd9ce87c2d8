/*
 * Immutable holder of two Float values, k and d, used for each side in TriangleInfo.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

data class TriangleSideInfo(
    val k: Float,       // 斜率
    val d: Float        // 截距
)
