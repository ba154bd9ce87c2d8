/*
 * Runs when the add-devices slide-down finishes: it hides the add-device panel and shows the main
 * device area again, which reverses ShowAddedDeviceCallback.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible

internal class AddDevicesSlideDownEndCallback(private val activity: PadDiagramActivity)  : Function0<Unit> {

    override fun invoke() {
        activity.vBind.includeAddDevice.clAddDevices.gone()
        activity.vBind.clDeviceMain.visible()
    }

}
