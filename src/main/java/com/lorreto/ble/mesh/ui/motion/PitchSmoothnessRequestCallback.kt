/*
 * When the device answers a smoothness request, picks the min and max bounds and the dialog angle
 * for the reported direction. It then opens the smoothness dialog at the current progress.
 */
package com.lorreto.ble.mesh.ui.motion

import com.lorreto.ble.mesh.ui.motion.pitch.SmoothnessModifyDialog

class PitchSmoothnessRequestCallback(
    private val fragment: PitchAxisFragment
) : (Int, Int) -> Unit {

    override fun invoke(direction: Int, progress: Int) {
        // Any direction other than the horizontal value, including unknown ones, uses the vertical
        // bounds and angle.
        val min = if (direction == PitchAxisFragment.Direction.Horizontal.value)
            fragment.mPitchAxisBean!!.horizontalSmoothness.min else fragment.mPitchAxisBean!!.verticalSmoothness.min
        val max = if (direction == PitchAxisFragment.Direction.Horizontal.value)
            fragment.mPitchAxisBean!!.horizontalSmoothness.max else fragment.mPitchAxisBean!!.verticalSmoothness.max
        val angle = if (direction == PitchAxisFragment.Direction.Horizontal.value)
            SmoothnessModifyDialog.Angle.horizontal else SmoothnessModifyDialog.Angle.vertical
        fragment.dismissLoadingDialog()
        fragment.showSmoothnessDialog(
            angle, Pair(min, max), progress
        )
    }
}
