/*
 * Runs the two add-device steps in order: first show the add-device panel, then swap out the main
 * device view.
 */
package com.lorreto.ble.mesh.uipad.diagram

internal class AddDeviceClickCallback(private val activity: PadDiagramActivity)  : Function0<Unit> {

    override fun invoke() {
        ShowAddDeviceCallback(activity).invoke()
        ShowAddedDeviceCallback(activity).invoke()
    }

}
