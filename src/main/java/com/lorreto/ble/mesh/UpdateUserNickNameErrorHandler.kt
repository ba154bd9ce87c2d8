/*
 * Takes a nickname update failure and drops it without logging or posting.
 */
package com.lorreto.ble.mesh

object UpdateUserNickNameErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

    }

}
