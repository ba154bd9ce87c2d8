/*
 * Handles the result of disconnecting a device: on success it updates the added-page list or
 * removes the adapter row, shows a message, and in both outcomes clears the canvas element, closes
 * the parameter panel and saves.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.R

/**
 * 添加设备断开连接回调
 */
internal class DisconnectBleCallback(
    private val isInAddedPagePair: Pair<Boolean, Int>,
    private val activity: PadDiagramActivity,
    private val macAddress: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val message = if (success) {
            if (isInAddedPagePair.first) {
                activity.deviceAddManager?.findItemDisConnectBleInList(macAddress)
            } else {
                // Throws if the adapter is null; second holds the row position.
                activity.mLightDevicesAdapter!!.remove(isInAddedPagePair.second)
                activity.onRefreshDeviceAndGroupList()
            }
            activity.getString(R.string.scene_word14)
        } else {
            activity.getString(R.string.scene_word33)
        }
        activity.showSuccessAndHideLoading(success, message)

        // Deletes the selected element, or by MAC address when none is selected.
        activity.vBind.canvasView.currentItem?.let {
            activity.vBind.canvasView.deleteElement(it.focusableIndex)
        } ?: run {
            activity.vBind.canvasView.canvasController.batchDeleteOneRealDeviceStateAndElementByMacAddress(macAddress)
        }
        activity.destroyDeviceParamsPanel()
        activity.saveCanvasData()
    }
}
