/*
 * Callback that asks BleUtils to open Bluetooth, passing the held activity.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.util.BleUtils

private class PadDiagramActivityOpenBle(
    private val activity: PadDiagramActivity
) : () -> Unit {
    override fun invoke() {
        BleUtils.getInstance().openBle(activity)
    }
}
