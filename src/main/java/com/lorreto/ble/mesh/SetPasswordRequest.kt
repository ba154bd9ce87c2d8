/*
 * Wraps the password alone in a JSON body and suspends on the Retrofit setPassword call.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

suspend fun setPasswordRequest(password: String): BaseResponse<*> {
    return RetrofitManager.service.setPassword(JsonObject().apply {
        addProperty("password", password)
    })
}
