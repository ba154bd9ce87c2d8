/*
 * Start hook for the add-devices slide-down; it does nothing when invoked.
 */
package com.lorreto.ble.mesh.uipad.diagram

internal class AddDevicesSlideDownStartCallback(private val activity: PadDiagramActivity)  : Function0<Unit> {

    override fun invoke() {
    }

}
