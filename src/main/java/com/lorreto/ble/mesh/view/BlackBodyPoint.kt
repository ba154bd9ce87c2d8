package com.lorreto.ble.mesh.view

import android.graphics.PointF

/**
 * 黑体辐射点
 */
data class BlackBodyPoint(val xy: PointF, val temp: Int)
