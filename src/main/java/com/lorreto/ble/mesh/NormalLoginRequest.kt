/*
 * Builds a JSON body from the account and password and suspends on the shared Retrofit service's
 * normalLogin call, returning its LoginInfo response.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

/**
 * 普通登录
 */
suspend fun normalLoginRequest(
    isPhoneLogin: Boolean,
    userAccount: String,
    countryCode: Int,
    password: String
): BaseResponse<LoginInfo> {
    return RetrofitManager.service.normalLogin(JsonObject().apply {
        // Phone accounts are prefixed with the country code and a hyphen: countryCode 1 and
        // account 5551234 send phone "1-5551234".
        if (!isPhoneLogin) addProperty("email", userAccount)
        else addProperty("phone", "$countryCode-$userAccount")
        addProperty("password", password)
    })
}
