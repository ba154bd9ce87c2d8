/*
 * Creates a demo group from the captured light MAC addresses, then leaves multi-select and
 * restores single-select touch in the manager's completion block.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView

/**
 * 多选创建组回调（模拟创建 + 退出多选）
 */
internal class CreateLightGroupCallback(
    private val activity: PadDiagramActivity,
    private val lightMacAddressList: List<String>
) : () -> Unit {
    override fun invoke() {
        // Passes a copy, so the held list is never changed by the manager.
        activity.demoDeviceManager.createDemoGroup(lightMacAddressList.toMutableList()) {
            activity.cancelMultiSelectState()
            activity.vBind.canvasView.switchTouchMode(CanvasView.TOUCH_MODE_SINGLE_SELECT, null, null, 0, false)
        }
    }
}
