/*
 * Handles a failed log-off by ignoring the throwable.
 */
package com.lorreto.ble.mesh

/**
 * logOff接口-出错
 */
internal object LogOffErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
