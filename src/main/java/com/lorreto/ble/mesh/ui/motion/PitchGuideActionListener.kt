/*
 * Handles completion of the pitch-axis guide dialog by saving the pitch_guide flag as true and
 * logging that the guide finished.
 */
package com.lorreto.ble.mesh.ui.motion

import com.lorreto.ble.mesh.guide.MotionPitchAxisGuideDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.SpUtils

/**
 * 引导图点击动作事件接收监听
 */
class PitchGuideActionListener(
    private val fragment: PitchAxisFragment
) : MotionPitchAxisGuideDialog.ActionListener {

    override fun onCompleteGuide() {
        SpUtils.encode("pitch_guide", true)
        fragment.TAG.logD("pitch引导图完成了")
    }
}
