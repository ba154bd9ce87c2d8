/*
 * Sends the unbind call with a JSON body whose only field, authPlatform, holds the given
 * platform's platform value.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

suspend fun unbindOAuthUserRequest(authPlatform: UserViewModel.AuthPlatform): BaseResponse<*> {
    return RetrofitManager.service.unbindOAuthUser(JsonObject().apply {
        addProperty("authPlatform", authPlatform.platform)
    })
}
