/*
 * Applies the edited label name, font size, colour and style to the canvas, then sets the remind
 * flag on the element at pathIndex.
 */
package com.lorreto.ble.mesh.ui.diagrams

import androidx.core.content.ContextCompat

class EditDetailsPopupCallback(
    private val activity: DiagramSceneActivity,
    private val pathIndex: Int
) : (String, Int, Int, Boolean, Int) -> Unit {

    override fun invoke(
        name: String,
        fontSize: Int,
        fontColor: Int,
        showRemind: Boolean,
        fontStyle: Int
    ) {
        // fontColor arrives as a colour resource id. ContextCompat.getColor turns it into an ARGB
        // int before the canvas gets it.
        activity.vBind.canvasView
            .updateLabelInfo(
                name, ContextCompat.getColor(activity, fontColor), fontSize,
                fontStyle
            )
        activity.vBind.canvasView.setRemind(pathIndex, showRemind)
    }

}
