/*
 * When the pitch-axis guide dialog reports completion, stores true under the pitch_guide key
 * through SpUtils and logs it.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import com.lorreto.ble.mesh.guide.MotionPitchAxisGuideDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.SpUtils

class GuideCompleteListener(private val owner: PitchAxisFragment) :
    MotionPitchAxisGuideDialog.ActionListener {
    override fun onCompleteGuide() {
        SpUtils.encode("pitch_guide", true)
        logD(owner.TAG, "pitch引导图完成了")
    }
}
