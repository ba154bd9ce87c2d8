package com.lorreto.ble.mesh.ui.fixture_control.bean

/**
 * 新模式，默认颜色和色温
 */
data class CctSelectBean(
    /**
     * 新模式名称
     */
    var name: String = "",

    /**
     * 是否选中
     */
    var isSelected: Boolean = false,

    /**
     * 默认颜色
     */
    var color: Int = 0,

    /**
     * 默认色温
     */
    var temp: Int = 0
)
