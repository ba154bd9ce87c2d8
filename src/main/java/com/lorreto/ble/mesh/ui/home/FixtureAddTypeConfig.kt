package com.lorreto.ble.mesh.ui.home

/**
 * 灯具添加模式配置
 */
enum class FixtureAddTypeConfig {
    /**
     * 默认：支持WiFi、二维码方式
     */
    Default,

    /**
     * 支持WiFi、二维码、NFC方式
     */
    Nfc
}
