/*
 * Reloads the activity's device and group lists when invoked.
 */
package com.lorreto.ble.mesh.uipad.diagram

class RefreshDeviceAndGroupListAction(private val activity: PadDiagramActivity) : () -> Unit {
    override fun invoke() {
        activity.onRefreshDeviceAndGroupList()
    }

}
