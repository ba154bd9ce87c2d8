/*
 * Handles a failed version lookup by ignoring the throwable.
 */
package com.lorreto.ble.mesh

/**
 * getAppVersion接口-出错
 */
internal object GetAppVersionErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
