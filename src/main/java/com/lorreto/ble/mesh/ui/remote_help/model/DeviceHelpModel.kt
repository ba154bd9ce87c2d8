/*
 * Describes one device by MAC address, name, type, a success flag and RSSI, serialized with Gson.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

import com.google.gson.Gson

/**
 * Only device_macAddress is required, and Gson uses these snake_case names as the JSON keys.
 */
data class DeviceHelpModel(var device_macAddress:String,
                           var device_name: String = "",
                           var device_type: String = "",
                           var isSuccess:Boolean = false,
                           var rssi:Int = 0
) {
    fun toJson():String{
        return Gson().toJson(this)
    }
}
