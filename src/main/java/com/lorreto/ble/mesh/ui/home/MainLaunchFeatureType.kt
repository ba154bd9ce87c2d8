package com.lorreto.ble.mesh.ui.home

/**
 * 主页进入方式
 */
enum class MainLaunchFeatureType {
    /**主页默认进入*/
    Default,

    /**主页为语言切换进入*/
    LanguageChange,

    /**主页为皮肤切换进入*/
    SkinChange
}
