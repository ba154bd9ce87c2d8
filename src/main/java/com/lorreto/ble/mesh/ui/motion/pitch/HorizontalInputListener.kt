/*
 * Applies a confirmed horizontal degree and point entry to the owner's horizontal value, then
 * moves the horizontal seek bar to the matching progress.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import com.lorreto.ble.mesh.ui.motion.changeDegreePoint2Progress

class HorizontalInputListener(private val owner: PitchAxisFragment) :
    MotionDoubleBoxInputValueDialog.ActionListener {
    override fun onConfirm(degree: Int, point: Int) {
        owner.horizontalValue.degree = degree
        owner.horizontalValue.point = point
        // Progress is computed from the fields just written, so they must be set first.
        owner.VBind.scpHorizontalSeek.setProgressValue(
            changeDegreePoint2Progress(
                owner.horizontalValue.degree,
                owner.horizontalValue.point
            ), true
        )
    }
}
