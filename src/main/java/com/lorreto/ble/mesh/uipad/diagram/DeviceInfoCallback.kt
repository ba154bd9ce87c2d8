/*
 * Updates the device list after a device change by removing or refreshing the row at index. When
 * asked, it then reloads the device and group lists.
 */
package com.lorreto.ble.mesh.uipad.diagram

/**
 * 通知
 *
 * @param activity PadDiagramActivity
 */
class DeviceInfoCallback(private val activity: PadDiagramActivity) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(index: Int, delete: Boolean, reRefresh: Boolean) {
        if (delete) {
            // The adapter must be set, or !! throws.
            activity.mLightDevicesAdapter!!.remove(index)
        } else {
            activity.mLightDevicesAdapter!!.notifyItemChanged(index)
        }
        if (reRefresh) {
            activity.onRefreshDeviceAndGroupList()
        }
    }

}
