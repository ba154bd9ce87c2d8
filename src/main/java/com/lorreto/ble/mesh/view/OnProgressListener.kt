/*
 * Callback that receives the new progress as a Float.
 */
package com.lorreto.ble.mesh.view

interface OnProgressListener {

    fun onProgressChanged(progress: Float)
}
