/*
 * Carries OTA fields (version, address, progress, state hint) and turns them into JSON.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

import com.google.gson.Gson

data class OTAHelpModel(
    var version:String = "",
    var paValue:Int = 0,
    var type:String = "",
    var address:Int = 0,
    var macAddress:String = "",
    var otaType:Int = 0,
    var otaCount:Int = 0,
    var progress:Float = 0f,
    var state:Boolean = false,
    var stateHintText:String = ""
) {
    /**
     * A new Gson is built per call, and Kotlin field names become the JSON keys.
     */
    fun toJson():String{
        return Gson().toJson(this)
    }
}
