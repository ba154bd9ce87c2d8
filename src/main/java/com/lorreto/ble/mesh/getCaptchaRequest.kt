/*
 * Requests a new captcha by passing the prepared RequestCaptcha to the service unchanged and
 * returning its response.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.bean.CaptchaInfo
import com.lorreto.ble.mesh.bean.RequestCaptcha
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager

suspend fun getCaptchaRequest(request: RequestCaptcha): BaseResponse<CaptchaInfo> {
    return RetrofitManager.service.getCaptcha(request)
}
