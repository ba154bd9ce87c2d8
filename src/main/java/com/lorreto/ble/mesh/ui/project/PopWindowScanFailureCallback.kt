/*
 * Passes a scan failure message and code straight on to the activity's onServerFailure.
 */
package com.lorreto.ble.mesh.ui.project

class PopWindowScanFailureCallback(private val activity: ProjectActivity) : (String, Int) -> Unit {
    override fun invoke(msg: String, code: Int) {
        activity.onServerFailure(msg, code)
    }
}
