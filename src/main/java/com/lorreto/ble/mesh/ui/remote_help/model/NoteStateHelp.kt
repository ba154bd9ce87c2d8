/*
 * Holds a nullable list of CommonHelpModel entries, serialized whole by Gson.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

import com.google.gson.Gson

data class NoteStateHelp(
    var list:List<CommonHelpModel>? = null
) {
    fun toJson():String{
        return Gson().toJson(this)
    }
}
