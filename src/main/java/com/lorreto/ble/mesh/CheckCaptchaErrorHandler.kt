/*
 * Handles a failed captcha check by ignoring the throwable.
 */
package com.lorreto.ble.mesh

/**
 * checkCaptcha接口-出错
 */
internal object CheckCaptchaErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
