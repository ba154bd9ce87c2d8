/*
 * Handles the end of a scene multi-select by logging "stop". The hasElementSelected flag is not
 * read.
 */
package com.lorreto.ble.mesh.ui.diagrams

import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneMultiSelectListener
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils

class SceneMultiSelectEndListener : OnSceneMultiSelectListener {

    override fun onEnd(hasElementSelected: Boolean) {
        DiagramUtils.log("stop")
    }

}
