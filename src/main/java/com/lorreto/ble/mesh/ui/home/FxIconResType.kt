package com.lorreto.ble.mesh.ui.home

/**
 * 特效图标资源类型
 */
enum class FxIconResType {
    /**
     * icon为drawable资源
     */
    DrawableRes,

    /**
     * icon为string资源
     */
    StringRes,
}
