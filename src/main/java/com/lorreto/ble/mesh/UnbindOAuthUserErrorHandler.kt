/*
 * Takes an unbind failure and drops it; nothing is logged or posted.
 */
package com.lorreto.ble.mesh

object UnbindOAuthUserErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

    }

}
