/*
 * Six regions, A to F, where a point mapped onto the triangle can land.
 */
package com.lorreto.ble.mesh.view

/**
 * des:色盘上，0~1的点落到三角形上，这个点可能在6个区域中
 */
enum class TriangleOutsideArea {

    A, B, C, D, E, F;
}
