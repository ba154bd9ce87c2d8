/*
 * Opens the smoothness dialog for the requested direction, using limits from the owner's
 * pitch-axis bean and the current smoothness as the start value.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

internal class SmoothnessRequestHandler(private val owner: PitchAxisFragment) :
    (Int, Int) -> Unit {
    override fun invoke(direction: Int, smoothness: Int) {
        // Any direction other than Horizontal's value is treated as vertical, for both the limits
        // and the dialog angle. mPitchAxisBean must be non-null.
        val minLimit =
            if (direction == PitchAxisFragment.Direction.Horizontal.value) owner.mPitchAxisBean!!.horizontalSmoothness.min else owner.mPitchAxisBean!!.verticalSmoothness.min
        val maxLimit =
            if (direction == PitchAxisFragment.Direction.Horizontal.value) owner.mPitchAxisBean!!.horizontalSmoothness.max else owner.mPitchAxisBean!!.verticalSmoothness.max
        val angle =
            if (direction == PitchAxisFragment.Direction.Horizontal.value) SmoothnessModifyDialog.Angle.horizontal else SmoothnessModifyDialog.Angle.vertical
        owner.dismissLoadingDialog()
        owner.showSmoothnessDialog(angle, Pair(minLimit, maxLimit), smoothness)
    }
}
