/*
 * Suspends while the shared Retrofit service runs its logout call, returning that response
 * unchanged.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager

suspend fun logoutRequest(): BaseResponse<*> {
    return RetrofitManager.service.logout()
}
