/*
 * Makes the main device view visible and changes no other state.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ktx.visible

class ShowDeviceMainAction(private val activity: PadDiagramActivity) : () -> Unit {
    override fun invoke() {
        activity.getVBind().clDeviceMain.visible()
    }

}
