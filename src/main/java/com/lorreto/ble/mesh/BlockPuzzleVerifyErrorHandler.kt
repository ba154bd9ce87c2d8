/*
 * Handles a failed puzzle check by ignoring the throwable, with nothing logged or shown.
 */
package com.lorreto.ble.mesh

/**
 * 验证验证码-出错
 */
internal object BlockPuzzleVerifyErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
