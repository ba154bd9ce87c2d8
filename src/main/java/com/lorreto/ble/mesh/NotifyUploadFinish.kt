/*
 * Passes an upload's state, url and message unchanged to the callback.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.recordlog.UploadState

fun notifyUploadFinish(onUploadFinish: (UploadState, String, String) -> Unit, state: UploadState, url: String, msg: String) {
    onUploadFinish(state, url, msg)
}
