package com.lorreto.ble.mesh.ui.media

/**
 * 跳转类型
 */
enum class RedirectType(val value: String) {
    // 视频
    Video("vdo"),

    // 链接
    Link("link"),

    // 无行为
    Nothing("nothing")

}
