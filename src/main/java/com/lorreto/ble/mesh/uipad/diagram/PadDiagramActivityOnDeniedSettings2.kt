/*
 * Callback that opens system settings through the held activity's startSystemSetting.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ktx.startSystemSetting

private class PadDiagramActivityOnDeniedSettings2(private val activity: PadDiagramActivity) : () -> Unit {
    override fun invoke() {
        activity.startSystemSetting()
    }
}
