/*
 * Fetches app version info, passing platformJoint as the only argument and returning the typed
 * response.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.bean.AppVersionInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager

suspend fun getAppVersionRequest(): BaseResponse<AppVersionInfo> {
    return RetrofitManager.service.getAppVersion(platformJoint)
}
