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
     * The senders' names: intensity and controlParams are stored as intensityJson and mode,
     * rgbDisPlay as rgbValueType and colorChipVersion as colorVersion, under which the receiver
     * reads them. Only named calls reach it, as it starts with a String.
     */
    constructor(intensity: String, controlParams: String, meshAddress: Int, modeType: Int, isSupportGM: Boolean = false,
                rgbDisPlay: Int = 0, colorChipVersion: Int = 0) :
            this(meshAddress, intensity, controlParams, modeType, colorChipVersion, rgbDisPlay, isSupportGM)

    /** The older effect screens' names: meshId, json and modeIndex; rgbww, energy and modeIdx. */
    constructor(meshId: Int, intensityJson: String, json: String, modeIndex: Int) :
            this(address = meshId, intensityJson = intensityJson, mode = json, modeType = modeIndex)

    constructor(rgbww: String, energy: String, address: Int, modeIdx: Int) :
            this(address = address, intensityJson = rgbww, mode = energy, modeType = modeIdx)

    /** The older effect screens set the effect index as modeIndex; it is modeType. */
    var modeIndex: Int
        get() = modeType
        set(value) { modeType = value }

    /**
     * intensityJson is a String, so Gson writes it escaped rather than as nested JSON.
     */
    fun toJson():String{
        return Gson().toJson(this)
    }
}
