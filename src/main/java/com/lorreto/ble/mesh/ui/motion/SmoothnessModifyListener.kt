/*
 * Forwards each smoothness change from the dialog, with its angle, progress and end flag, to the
 * callback given at construction.
 */
package com.lorreto.ble.mesh.ui.motion

import com.lorreto.ble.mesh.ui.motion.pitch.SmoothnessModifyDialog

/**
 * 平滑度调节
 */
class SmoothnessModifyListener(
    private val onResultCallback: (resultAngleType: SmoothnessModifyDialog.Angle, progress: Int, isEnd: Boolean) -> Unit
) : SmoothnessModifyDialog.ActionListener {
    override fun onChange(resultAngleType: SmoothnessModifyDialog.Angle, progress: Int, isEnd: Boolean) {
        onResultCallback.invoke(resultAngleType, progress, isEnd)
    }
}
