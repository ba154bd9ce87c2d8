package com.lorreto.ble.mesh.ui.diagrams.view

/**
 * 自定义：弹窗数值类型
 */
enum class INPUT_POPUP_DATE_FORMAT_TYPE {
    // 百分比
    Percent,
    // 万分比
    Permile,
    // 纯数值
    Numeric
}
