/*
 * Sends a third-party uid together with a verified phone or email, its code and the provisional
 * token to the Retrofit oAuthRegister call, returning the LoginInfo response.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

/**
 * 第三方注册
 */
suspend fun oAuthRegisterRequest(
    uid: String,
    isPhoneWay: Boolean,
    countryCode: Int,
    userAccount: String,
    code: String,
    model: UserViewModel,
    provisionalToken: String
): BaseResponse<LoginInfo> {
    return RetrofitManager.service.oAuthRegister(JsonObject().apply {
        addProperty("uid", uid)
        if (isPhoneWay) {
            // Same "countryCode-account" phone format used by the login and register requests.
            addProperty("phone", "$countryCode-$userAccount")
        } else {
            addProperty("email", userAccount)
        }
        addProperty("code", code)
        // The captcha key is read from the view model when the body is built rather than passed
        // in, so it holds whatever value the model has at that moment.
        addProperty("captchaKey", model.captchaKey)
        addProperty("provisionalToken", provisionalToken)
    })
}
