package com.lorreto.ble.mesh.ui.home

/**
 * 特效版本
 */
enum class EffectVersion {
    /**旧版*/
    OldVersion,
    /**新版*/
    NewVersion,
}
