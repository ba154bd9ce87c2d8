/*
 * Bundles a project record, its fixture list and canvas data into one Gson-serialized object.
 */
package com.lorreto.ble.mesh.ui.remote_help.model

import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.bean.upload.UploadFixture
import com.google.gson.Gson

data class ProjectNetWorkInfo(
    var project:ProjectBean? = null,
    var fixtureList:List<UploadFixture>? = null,
    var canvasJson:String? = null
) {
    /**
     * canvasJson is written as an escaped JSON string value, not as nested JSON.
     */
    fun toJson():String{
        return Gson().toJson(this)
    }
}
