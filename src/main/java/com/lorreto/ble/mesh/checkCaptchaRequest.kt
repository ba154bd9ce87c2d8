/*
 * Checks a verification code for an email or phone account, sending it with the view model's
 * captcha key and returning the typed result.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.bean.CheckCaptchaInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

suspend fun checkCaptchaRequest(
    isPhoneLogin: Boolean, userAccount: String, countryCode: Int, code: String,
    model: UserViewModel
): BaseResponse<CheckCaptchaInfo> {
    return RetrofitManager.service.checkCaptcha(JsonObject().apply {
        if (!isPhoneLogin) {
            addProperty("email", userAccount)
        } else {
            // Same format as a receive-mode change: 1 and 5550100 give 1-5550100.
            addProperty("phone", "${countryCode}-${userAccount}")
        }
        addProperty("code", code)
        addProperty("captchaKey", model.captchaKey)
    })
}
