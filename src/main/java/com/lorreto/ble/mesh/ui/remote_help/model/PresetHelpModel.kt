/*
 * Describes a preset by uuid, name and color hex, serialized with Gson.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

import com.google.gson.Gson

data class PresetHelpModel(
    var uuid:String = "",
    var presetName:String = "",
    var colorHexString:String = "",
    var imageUrl:String? = null,
    var macAddress:String? = null
) {
    /**
     * A null imageUrl or macAddress is left out of the JSON, as Gson skips nulls by default.
     */
    fun toJson():String{
        return Gson().toJson(this)
    }
}
