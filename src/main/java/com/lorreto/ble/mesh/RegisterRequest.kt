/*
 * Builds a registration body from the account, verification code, password and caller-supplied
 * captcha key, then suspends on the Retrofit register call and returns its LoginInfo response.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

/**
 * 注册
 */
suspend fun registerRequest(
    isPhoneLogin: Boolean,
    userAccount: String,
    countryCode: Int,
    code: String,
    password: String,
    captchaKey: String
): BaseResponse<LoginInfo> {
    return RetrofitManager.service.register(JsonObject().apply {
        // Email when not a phone registration; otherwise phone as "countryCode-account", e.g. 1
        // and 5551234 give "1-5551234".
        if (!isPhoneLogin) addProperty("email", userAccount)
        else addProperty("phone", "$countryCode-$userAccount")
        addProperty("code", code)
        addProperty("password", password)
        addProperty("captchaKey", captchaKey)
    })
}
