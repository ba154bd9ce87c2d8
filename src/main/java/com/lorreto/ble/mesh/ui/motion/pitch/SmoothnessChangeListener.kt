/*
 * Forwards each smoothness dialog change, with its axis, its progress and whether dragging has
 * ended, to a callback given by the creator.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

class SmoothnessChangeListener(
    private val onResultCallback: (resultAngleType: SmoothnessModifyDialog.Angle, progress: Int, isEnd: Boolean) -> Unit//是否拖动结束了
) : SmoothnessModifyDialog.ActionListener {

    override fun onChange(
        resultAngleType: SmoothnessModifyDialog.Angle,
        progress: Int,
        isEnd: Boolean
    ) {
        onResultCallback.invoke(resultAngleType, progress, isEnd)
    }
}
