/*
 * Names the modes a drawing can be switched between.
 */
package com.lorreto.ble.mesh.view

/**
 * 绘制模式
 */
enum class DrawMode{
    DCI_P3,
    REC_2020,
    REC_709,
    GAMUT,
    BLACK_BODY,
}
