/*
 * Handles the auto/manual toggle for a lighting effect: it records the trigger, updates the
 * frequency slider's visibility, then reports the change with the toggle's play state.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import com.lorreto.ble.mesh.modelfixture.FXLightingJson
import com.lorreto.ble.mesh.ui.home.FxPlayState
import com.lorreto.ble.mesh.widget2.AutoOrHandFxView
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

class LightingJsonActionListener(
    private val lightingJson: FXLightingJson,
    private val seekBarFreqShowHide: (CommonSlideControlView, Int) -> Unit,
    private val seekbarFreq: CommonSlideControlView,
    private val onFxChangeListener: (FXLightingJson, Boolean, FxPlayState) -> Unit
) : AutoOrHandFxView.ActionListener {

    override fun onClickIconEvent(stateValue: Int, state: FxPlayState) {
        // 切换手动/自动触发方式
        lightingJson.trigger = stateValue
        // Runs before the listener, so the slider already matches the new trigger when the change
        // is reported.
        seekBarFreqShowHide(seekbarFreq, stateValue)
        // Always reports with true as the action flag.
        onFxChangeListener(lightingJson, true, state)
    }
}
