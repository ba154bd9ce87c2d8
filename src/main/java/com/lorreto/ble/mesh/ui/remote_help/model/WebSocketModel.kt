/*
 * Envelope holding a numeric code, a message text, a status flag and optional nested data.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

data class WebSocketModel(
    val code: Int,
    val data: WebSocketChildDataBean? = null,
    val msg: String,
    val status: Boolean
)
