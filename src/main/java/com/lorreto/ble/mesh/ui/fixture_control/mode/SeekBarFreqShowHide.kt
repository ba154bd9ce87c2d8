/*
 * Shows the frequency slider only when the trigger value is zero and hides it for any other value.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

internal object SeekBarFreqShowHide : Function2<CommonSlideControlView, Int, Unit> {
    /**
     * Example: value 1 calls gone() and hides the slider; value 0 makes it visible again.
     */
    override fun invoke(seekbarFreq: CommonSlideControlView, value: Int) {
        // 仅 trigger 为 0 时显示频率滑块
        if (value == 0) {
            seekbarFreq.visible()
        } else {
            seekbarFreq.gone()
        }
    }
}
