/*
 * Makes the log-off call with no arguments and returns its response, typed with a wildcard.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager

suspend fun logOffRequest(): BaseResponse<*> {
    return RetrofitManager.service.logoff()
}
