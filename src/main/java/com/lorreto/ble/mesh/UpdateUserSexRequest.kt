/*
 * Puts the sex integer alone in a JSON body and sends it to the shared user-info update call.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

suspend fun updateUserSexRequest(sex: Int): BaseResponse<*> {
    return RetrofitManager.service.updateUserInfo(JsonObject().apply {
        addProperty("sex", sex)
    })
}
