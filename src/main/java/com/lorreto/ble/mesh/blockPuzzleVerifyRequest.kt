/*
 * Sends a puzzle-captcha result for a phone number as a JSON body and returns the typed server
 * response.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.bean.CaptchaInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

suspend fun blockPuzzleVerifyRequest(phone: String, captchaVerification: String): BaseResponse<CaptchaInfo> {
    return RetrofitManager.service.blockPuzzleVerify(JsonObject().apply {
        // The phone goes as given, with no country-code prefix added.
        addProperty("phone", phone)
        addProperty("captchaVerification", captchaVerification)
    })
}
