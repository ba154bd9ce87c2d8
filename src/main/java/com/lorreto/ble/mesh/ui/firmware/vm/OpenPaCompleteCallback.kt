/*
 * Resumes the coroutine suspended in openPaUpgrade with true when openPaComplete is called, via
 * resumeSafe.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.agm.callback.OpenPaCallback
import com.lorreto.ble.mesh.ktx.resumeSafe
import kotlinx.coroutines.CancellableContinuation

class OpenPaCompleteCallback(
    private val continuation: CancellableContinuation<Boolean>
) : OpenPaCallback {
    override fun openPaComplete() {
        continuation.resumeSafe(true)
    }
}
