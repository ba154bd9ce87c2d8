/*
 * Handles a failed password change by logging one fixed debug line; the throwable's details are
 * dropped.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.ktx.logD

/**
 * changePwd接口-出错
 */
internal object ChangePwdErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        logD("User", "changePwd接口-出错了")
    }
}
