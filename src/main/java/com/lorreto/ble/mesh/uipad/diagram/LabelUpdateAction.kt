/*
 * Applies an edited label to a canvas element. For real light icons, it also renames the matching
 * node by MAC address, passing the raw name and suffix separately.
 */
package com.lorreto.ble.mesh.uipad.diagram

import androidx.core.content.ContextCompat
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import kotlin.jvm.internal.Ref

/**
 * 标签修改
 */
class LabelUpdateAction(
    private val needAfterModifyJoinEndStr: Ref.ObjectRef<String>,
    private val activity: PadDiagramActivity,
    private val componentIndex: Int,
    private val isRealLightIcon: Boolean,
    private val element: CanvasElement
) : (String, Int, Int, Boolean, Int) -> Unit {
    override fun invoke(name: String, x: Int, y: Int, repeat: Boolean, angle: Int) {
        // The suffix is read through the shared Ref at call time. For example, "Lamp" with "2"
        // gives "Lamp-2", and a blank suffix keeps "Lamp".
        val markerName = if (needAfterModifyJoinEndStr.element.isBlank()) {
            name
        } else {
            "$name-${needAfterModifyJoinEndStr.element}"
        }
        activity.getVBind().canvasView.updateLabelInfo(
            markerName,
            ContextCompat.getColor(activity, y),
            x,
            angle
        )
        activity.getVBind().canvasView.setRemind(componentIndex, repeat)
        if (isRealLightIcon) {
            activity.onReNameNodeItem(element.deviceMacAddress, name, needAfterModifyJoinEndStr.element)
        }
    }

}
