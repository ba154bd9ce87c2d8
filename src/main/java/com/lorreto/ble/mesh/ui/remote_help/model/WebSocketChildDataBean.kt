/*
 * Optional nested payload of WebSocketModel; all four fields default to null, so any may be
 * absent.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

data class WebSocketChildDataBean(
    val operatorCode: String? = null,
    val operator: String? = null,
    val text: String? = null,
    val id: String? = null

)
