/*
 * Passed in by HideDevicePanelClickListener; it makes the show-device-panel icon visible again and
 * ignores its Boolean argument.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ktx.visible

internal class ShowDevicePanelIconCallback(private val activity: PadDiagramActivity)  : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        activity.vBind.ivShowDevicePanel.visible()
    }

}
