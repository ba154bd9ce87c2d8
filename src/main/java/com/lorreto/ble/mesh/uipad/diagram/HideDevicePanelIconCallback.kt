/*
 * Passed in by ShowDevicePanelClickListener; it hides the show-device-panel icon and ignores its
 * Boolean argument.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ktx.gone

internal class HideDevicePanelIconCallback(private val activity: PadDiagramActivity)  : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        activity.vBind.ivShowDevicePanel.gone()
    }

}
