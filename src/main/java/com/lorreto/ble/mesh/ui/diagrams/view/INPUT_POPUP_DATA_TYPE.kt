package com.lorreto.ble.mesh.ui.diagrams.view

/**
 * 自定义：弹窗输入类型
 */
enum class INPUT_POPUP_DATA_TYPE {
    // int
    INT,
    // 色温
    TEMP,
    // gm
    GM,
    // rgb
    RGB
}
