/*
 * Applies the degree and point confirmed in the double-box input dialog to the fragment's
 * horizontal value. It then moves the horizontal seek bar to the matching progress, passing true.
 */
package com.lorreto.ble.mesh.ui.motion

import com.lorreto.ble.mesh.ui.motion.pitch.MotionDoubleBoxInputValueDialog

class HorizontalInputConfirmListener(
    private val fragment: PitchAxisFragment
) : MotionDoubleBoxInputValueDialog.ActionListener {
    override fun onConfirm(degree: Int, point: Int) {
        fragment.horizontalValue.degree = degree
        fragment.horizontalValue.point = point
        fragment.vBind.scpHorizontalSeek.setProgressValue(
            fragment.changeDegreePoint2Progress(
                fragment.horizontalValue.degree, fragment.horizontalValue.point
            ), true
        )
    }
}
