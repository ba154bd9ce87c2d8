/*
 * Copies a canvas element the requested number of times, and shows a short message when
 * copyElement returns less than the requested count.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * 复制
 */
class CopyElementAction(
    private val activity: PadDiagramActivity,
    private val element: CanvasElement
) : (String) -> Unit {
    override fun invoke(it: String) {
        DiagramUtils.log(it)
        // The count string must parse as an integer, or toInt throws.
        val code =
            activity.getVBind().canvasView.copyElement(element.focusableIndex, it.toInt())
        if (code < it.toInt()) {
            ToolUtil.getInstance().showShort(activity, activity.getString(R.string.act_diagram_scene_word3))
        }
    }

}
