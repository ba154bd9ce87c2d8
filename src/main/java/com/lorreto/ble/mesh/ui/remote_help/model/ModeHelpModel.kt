package com.lorreto.ble.mesh.ui.remote_help.model

import com.google.gson.Gson

data class ModeHelpModel(
    var address:Int = 0,
    var intensityJson:String = "",
    var mode:String = "",
    var modeType:Int = 1,
    var colorVersion:Int = 0,
    var rgbValueType:Int = 0,
    var isSupportGM:Boolean = false,
) {
    /**
     * intensityJson is a String, so Gson writes it escaped rather than as nested JSON.
     */
    fun toJson():String{
        return Gson().toJson(this)
    }
}
