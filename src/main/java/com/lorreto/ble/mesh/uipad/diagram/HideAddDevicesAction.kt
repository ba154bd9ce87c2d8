/*
 * Closes the add-device panel. It hides the panel, destroys and drops its manager, and saves the
 * canvas with a list refresh as the callback. It then stops light finding.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ktx.gone

class HideAddDevicesAction(private val activity: PadDiagramActivity) : () -> Unit {
    override fun invoke() {
        activity.getVBind().includeAddDevice.clAddDevices.gone()
        activity.deviceAddManager?.destroy()
        activity.deviceAddManager = null
        activity.saveCanvasData(RefreshDeviceAndGroupListAction(activity))
        activity.deviceMeshManager.finishFindLight()
    }

}
