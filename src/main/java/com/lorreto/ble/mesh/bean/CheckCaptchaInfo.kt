/*
 * Carries the provisional token from a captcha check, which is null when none is given.
 */
package com.lorreto.ble.mesh.bean

data class CheckCaptchaInfo(
    val provisionalToken: String?=null,

    )
