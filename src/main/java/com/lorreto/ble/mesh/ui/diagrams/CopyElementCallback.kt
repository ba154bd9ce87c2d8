/*
 * Takes a count string from an input step and asks the canvas to copy the element at
 * componentIndex that many times. If fewer copies come back than were requested, it shows a toast.
 */
package com.lorreto.ble.mesh.ui.diagrams

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.util.OnlyToast

class CopyElementCallback(
    private val activity: DiagramSceneActivity,
    private val componentIndex: Int
) : (String) -> Unit {

    override fun invoke(countString: String) {
        DiagramUtils.log(countString)
        // copyElement returns how many copies it made. For example, asking for 5 and getting 3
        // back shows the toast.
        val count = activity.vBind.canvasView.copyElement(componentIndex, countString.toInt())
        // Fewer copies were made than requested
        if (count < countString.toInt()) {
            OnlyToast.showToast(activity.getString(R.string.act_diagram_scene_word3))
        }
    }

}
