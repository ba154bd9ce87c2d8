/*
 * Immutable record in which every field has a default, and redirectInfo and url may be null.
 */
package com.lorreto.ble.mesh.bean

data class SplashInfo(
    val id: Long = 0,
    val applyScene: String = "",
    val orderNum: Int = 0,
    val redirectInfo: RedirectInfo? = null,
    val url: String? = null)
