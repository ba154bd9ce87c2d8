/*
 * Handles the auto/manual toggle for a flash effect: the selected trigger is written onto the
 * shared FXFlashJson and the change is then reported.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import com.lorreto.ble.mesh.modelfixture.FXFlashJson
import com.lorreto.ble.mesh.ui.home.FxPlayState
import com.lorreto.ble.mesh.widget2.AutoOrHandFxView

class FlashJsonActionListener(
    private val flashJson: FXFlashJson,
    private val onFxChangeListener: (FXFlashJson, Boolean, FxPlayState) -> Unit
) : AutoOrHandFxView.ActionListener {

    override fun onClickIconEvent(stateValue: Int, state: FxPlayState) {
        // Flash 切换手动/自动
        flashJson.trigger = stateValue
        // The true flag marks this as an action change; the toggle's play state is passed through
        // as given.
        onFxChangeListener(flashJson, true, state)
    }
}
