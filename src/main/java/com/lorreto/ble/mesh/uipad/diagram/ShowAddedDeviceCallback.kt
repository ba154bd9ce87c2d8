/*
 * Second add-device step: it hides the main device area, then asks the activity to show and start
 * the added-device view.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ktx.gone

internal class ShowAddedDeviceCallback(private val activity: PadDiagramActivity)  : Function0<Unit> {

    override fun invoke() {
        activity.vBind.clDeviceMain.gone()
        activity.showAddedDeviceViewAndStart()
    }

}
