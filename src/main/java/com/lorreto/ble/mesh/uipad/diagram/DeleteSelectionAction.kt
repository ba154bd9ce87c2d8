/*
 * Deletes whatever is selected on the canvas after hiding the device parameters panel. The canvas
 * touch mode chooses what goes: the multi-select frame, the group-select frame, or the single
 * focused item.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.view.View
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView

/**
 * 删除选区
 */
class DeleteSelectionAction(private val activity: PadDiagramActivity) : () -> Unit {
    override fun invoke() {
        activity.getVBind().llDeviceParamsPanel.visibility = View.GONE
        val touchMode = activity.getVBind().canvasView.touchMode
        if (touchMode == CanvasView.TOUCH_MODE_MULTIPLIE_SELECT)
            activity.getVBind().canvasView.deleteMultiSelectFrameElement()
        else if (touchMode == CanvasView.TOUCH_MODE_GROUP_SELECT) {
            activity.getVBind().canvasView.deleteGroupSelectFrameElement()
        } else {
            // In any other mode, only the current item is deleted. With no current item, nothing
            // happens.
            val e = activity.getVBind().canvasView.currentItem
            if (e != null) {
                activity.getVBind().canvasView.deleteElement(e.focusableIndex)
            }
        }
    }

}
