/*
 * Pairs a remote order with an optional string payload and serializes both to JSON with Gson.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.google.gson.Gson

/**
 * @Description: 远程请求实体类
 */
data class RemoteHelpModel(
    val order: RemoteOrderTypes?,
    val data: String? = null
) {
    /**
     * A new Gson instance is used on each call; with default settings a null data field is left
     * out.
     */
    fun toJson(): String = Gson().toJson(this)
}
