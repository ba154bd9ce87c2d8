/*
 * Sends a new password, the account and the view model's provisional token to the Retrofit
 * resetPassword call, returning its response.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.JsonObject

suspend fun resetPasswordRequest(
    userAccount: String,
    newPassword: String,
    model: UserViewModel
): BaseResponse<*> {
    return RetrofitManager.service.resetPassword(JsonObject().apply {
        // The field is chosen by ToolUtil.isEmail rather than a flag, and a phone account is sent
        // as given, with no country-code prefix added.
        if (ToolUtil.getInstance().isEmail(userAccount)) {
            addProperty("email", userAccount)
        } else {
            addProperty("phone", userAccount)
        }
        addProperty("password", newPassword)
        addProperty("provisionalToken", model.provisionalToken)
    })
}
