/*
 * An immutable captcha record holding a token, two keys and two image fields, each with a default.
 */
package com.lorreto.ble.mesh.bean

data class CaptchaInfo(
    val captcha: String = "",
    val token: String = "",
    val captchaKey: String = "",
    val secretKey: String = "",
    val originalImageBase64: String = "",
    val jigsawImageBase64: String = "",
)
