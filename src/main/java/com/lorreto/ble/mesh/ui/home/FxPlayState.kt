package com.lorreto.ble.mesh.ui.home

/**
 * 特效播放模式：自动、手动、可触发
 */
enum class FxPlayState {
    /**
     * 自动
     */
    Auto,

    /**
     * 手动
     */
    Hand,

    /**
     * 触发
     */
    Trigger
}
