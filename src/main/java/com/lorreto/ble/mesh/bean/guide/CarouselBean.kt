package com.lorreto.ble.mesh.bean.guide

/**
 * 轮播图信息
 */
data class CarouselBean(
    val id: Int,
    val redirectInfo: RedirectInfo,
    val orderNum: Int,
    val url: String
) {
    /**
     * 跳转信息
     */
    data class RedirectInfo(
        val key: String,
        val value: String
    )
}
