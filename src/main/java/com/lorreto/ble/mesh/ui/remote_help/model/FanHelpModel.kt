/*
 * Pairs an address with a code and serializes both with Gson.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

import com.google.gson.Gson

/**
 * A code of Int.MIN_VALUE means no code is set.
 */
data class FanHelpModel(var address: String? = null,
                        var code: Int = Int.MIN_VALUE
) {
    fun toJson():String{
        return Gson().toJson(this)
    }
}
