/*
 * Handles the success and failure counts of a group creation: on the main thread it may show a
 * toast, saves the canvas, refreshes the lists in the block passed to the save, and returns the
 * canvas to single-select.
 */
package com.lorreto.ble.mesh.uipad.diagram

import androidx.lifecycle.lifecycleScope

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.util.ToolUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 多选创建组 - 结果回调（Toast + 保存 + 刷新 + 退出多选）
 */
internal class CreateLightGroupResultCallback(
    private val activity: PadDiagramActivity
) : (Int, Int) -> Unit {
    override fun invoke(successCount: Int, failCount: Int) {
        // Dispatchers.Main keeps toasts and view changes on the UI thread whichever thread reports
        // the counts.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Counts 0/2 show word13, 3/1 show word18, 3/0 show no toast.
            if (successCount == 0) {
                ToolUtil.getInstance().showShort(activity, activity.getString(R.string.pad_light_word13))
            } else if (failCount > 0) {
                ToolUtil.getInstance().showShort(activity, activity.getString(R.string.pad_light_word18))
            }
            activity.saveCanvasData {
                activity.onRefreshDeviceAndGroupList()
            }
            activity.cancelMultiSelectState()
            activity.vBind.canvasView.switchTouchMode(
                CanvasView.TOUCH_MODE_SINGLE_SELECT,
                null,
                null,
                0,
                false
            )
        }
    }
}
