/*
 * Copies a third-party sign-in's PlatformDb profile and token into a JSON body, tagged with the
 * platform's identifier, then suspends on the Retrofit oAuthLogin call and returns its LoginInfo
 * response.
 */
package com.lorreto.ble.mesh

import cn.sharesdk.framework.PlatformDb
import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.google.gson.JsonObject

/**
 * 第三方登录
 */
suspend fun oAuthLoginRequest(
    authPlatform: UserViewModel.AuthPlatform,
    platformDb: PlatformDb
): BaseResponse<LoginInfo> {
    return RetrofitManager.service.oAuthLogin(JsonObject().apply {
        addProperty("authPlatform", authPlatform.platform)
        addProperty("nickName", platformDb.userName)
        addProperty("uid", platformDb.userId)
        // Only a gender of exactly "m" sends "0"; any other value sends "1".
        addProperty("sex", if (platformDb.userGender == "m") "0" else "1")
        addProperty("avatar", platformDb.userIcon)
        addProperty("authCode", platformDb.token)
    })
}
