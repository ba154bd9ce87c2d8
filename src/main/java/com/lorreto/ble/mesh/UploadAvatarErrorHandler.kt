/*
 * Takes an avatar upload failure and drops it without logging or posting.
 */
package com.lorreto.ble.mesh

object UploadAvatarErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

    }

}
