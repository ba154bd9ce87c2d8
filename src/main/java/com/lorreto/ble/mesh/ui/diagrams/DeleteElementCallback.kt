/*
 * Hides the device parameter panel and removes the element at the activity's mPathIndex from the
 * canvas, but only while ivMulti is not selected.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.view.View

class DeleteElementCallback(private val activity: DiagramSceneActivity) : () -> Unit {

    override fun invoke() {
        if (activity.vBind.ivMulti.isSelected)
            return

        activity.vBind.llDeviceParamsPanel.visibility = View.GONE
        activity.vBind.canvasView.deleteElement(activity.mPathIndex)
    }

}
