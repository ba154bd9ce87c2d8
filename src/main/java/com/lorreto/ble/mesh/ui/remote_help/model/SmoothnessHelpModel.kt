/*
 * Holds a target address and mode and serializes them to JSON with Gson.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

import com.google.gson.Gson

/**
 * @Description: 平滑模式指令实体类
 */
data class SmoothnessHelpModel(
    var address: String? = null,
    var mode: Int = Int.MIN_VALUE
) {

    /**
     * An unset mode is written as Int.MIN_VALUE, and a null address is left out.
     */
    fun toJson(): String = Gson().toJson(this)

}
