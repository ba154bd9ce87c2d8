package com.lorreto.ble.mesh.view

/**
 * des:三角形边信息
 */
data class TriangleSideInfo(val k: Float /*斜率*/, val d: Float) {
}
