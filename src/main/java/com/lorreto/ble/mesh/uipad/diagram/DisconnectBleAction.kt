/*
 * Handles a disconnect request from the pad diagram screen. It shows a loading status, resolves
 * the MAC address to a node id, then passes removal to the activity's mesh manager with a
 * callback. A null MAC or an unmatched node reports failure instead.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.isVisible

/**
 * 断开BLE连接操作
 * */
internal class DisconnectBleAction(
    private val activity: PadDiagramActivity,
    private val macAddress: String?,
    private val listener: CanvasEditListener
) : () -> Unit {

    override fun invoke() {
        activity.showStatusLoading(R.string.scene_word13)
        val mac = macAddress
        if (mac != null) {

            val showNotAddDevice = activity.vBind.includeAddDevice.clAddDevices.isVisible()
            // When the add-device panel is visible, the adapter lookup is skipped and node id 0 is
            // passed; the first value is true only on this path.
            val addressToNodeId: Pair<Boolean, Int> = if (showNotAddDevice) {
                Pair(true, 0)
            } else {
                val nodeItem = activity.mLightDevicesAdapter?.findNodeItemByMacAddress(mac)

                if (nodeItem == null) {
                    activity.showSuccessAndHideLoading(false, activity.getString(R.string.scene_word33))
                    // Returning here skips onDeviceRemove, and the loading status is hidden only
                    // by the call above.
                    return
                }

                Pair(false, nodeItem.second)
            }

            // DisconnectBleCallback receives the flag and node-id pair along with the MAC.
            activity.deviceMeshManager.onDeviceRemove(
                mac,
                DisconnectBleCallback(addressToNodeId, activity, mac)
            )
        } else {
            activity.showSuccessAndHideLoading(false, activity.getString(R.string.scene_word33))
        }
    }
}
