/*
 * Puts the nickname alone in a JSON body and sends it to the same user-info update call the sex
 * request uses.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

suspend fun updateUserNickNameRequest(nickName: String): BaseResponse<*> {
    return RetrofitManager.service.updateUserInfo(JsonObject().apply {
        addProperty("nickName", nickName)
    })
}
