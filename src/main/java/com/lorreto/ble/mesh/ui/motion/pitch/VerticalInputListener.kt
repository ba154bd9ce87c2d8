package com.lorreto.ble.mesh.ui.motion.pitch

import com.lorreto.ble.mesh.ui.motion.changeDegreePoint2Progress

/**
 * Applies a confirmed vertical degree and point entry to the owner's vertical value, then moves
 * the vertical seek bar to the matching progress.
 */
class VerticalInputListener(private val owner: PitchAxisFragment) :
    MotionDoubleBoxInputValueDialog.ActionListener {
    override fun onConfirm(degree: Int, point: Int) {
        owner.verticalValue.degree = degree
        owner.verticalValue.point = point
        // Progress is computed from the fields just written, so they must be set first.
        owner.VBind.scpVerticalSeek.setProgressValue(
            changeDegreePoint2Progress(
                owner.verticalValue.degree,
                owner.verticalValue.point
            ), true
        )
    }
}
