/*
 * Sends the old and new passwords in a JSON body and returns the untyped server response; failures
 * thrown by the call reach the caller.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

suspend fun changePwdRequest(oldPassword: String, newPassword: String): BaseResponse<Any> {
    return RetrofitManager.service.updatePassword(JsonObject().apply {
        addProperty("originalPass", oldPassword)
        addProperty("newPassword", newPassword)
    })
}
