/*
 * Asks the server to move the account to a new phone or email. The new value is sent with the
 * verification code and with the captcha key and provisional token held by the view model.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

suspend fun changeReceiveModeRequest(
    isPhoneLogin: Boolean, countryCode: Int, userAccount: String, code: String,
    model: UserViewModel
): BaseResponse<LoginInfo> {
    return RetrofitManager.service.changeReceiveMode(JsonObject().apply {
        if (isPhoneLogin) {
            // Country code and number are joined with a hyphen, e.g. 44 and 7700900 give
            // 44-7700900.
            addProperty("newPhone", "${countryCode}-${userAccount}")
        } else {
            addProperty("newEmail", userAccount)
        }
        addProperty("code", code)
        // Both values are read from the model while the body is built, so later changes don't
        // reach this request.
        addProperty("captchaKey", model.captchaKey)
        addProperty("provisionalToken", model.provisionalToken)
    })
}
