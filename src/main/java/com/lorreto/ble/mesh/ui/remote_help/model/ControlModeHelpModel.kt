/*
 * Holds an address with a mode and a frequence, serialized with Gson.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

import com.google.gson.Gson

/**
 * Int.MIN_VALUE marks mode or frequence as unset.
 */
data class ControlModeHelpModel(var address: String? = null,
                                var mode: Int = Int.MIN_VALUE,
                                var frequence: Int = Int.MIN_VALUE
) {
    fun toJson():String{
        return Gson().toJson(this)
    }
}
