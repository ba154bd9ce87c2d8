/*
 * Applies the degree and point confirmed in the double-box input dialog to the fragment's vertical
 * value. It then moves the vertical seek bar to the matching progress, passing true.
 */
package com.lorreto.ble.mesh.ui.motion

import com.lorreto.ble.mesh.ui.motion.pitch.MotionDoubleBoxInputValueDialog

class VerticalInputConfirmListener(
    private val fragment: PitchAxisFragment
) : MotionDoubleBoxInputValueDialog.ActionListener {
    override fun onConfirm(degree: Int, point: Int) {
        fragment.verticalValue.degree = degree
        fragment.verticalValue.point = point
        fragment.vBind.scpVerticalSeek.setProgressValue(
            fragment.changeDegreePoint2Progress(
                fragment.verticalValue.degree, fragment.verticalValue.point
            ), true
        )
    }
}
