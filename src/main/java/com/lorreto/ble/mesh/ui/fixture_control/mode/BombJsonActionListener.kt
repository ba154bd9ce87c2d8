/*
 * Reacts to the auto/manual toggle for a bomb effect by writing the chosen trigger onto the shared
 * FXBombJson and then reporting the change.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import com.lorreto.ble.mesh.modelfixture.FXBombJson
import com.lorreto.ble.mesh.ui.home.FxPlayState
import com.lorreto.ble.mesh.widget2.AutoOrHandFxView

class BombJsonActionListener(
    private val bombJson: FXBombJson,
    private val onFxChangeListener: (FXBombJson, Boolean, FxPlayState) -> Unit
) : AutoOrHandFxView.ActionListener {

    override fun onClickIconEvent(stateValue: Int, state: FxPlayState) {
        // Bomb 切换手动/自动
        bombJson.trigger = stateValue
        // Always passes true as the action flag and forwards the toggle's play state unchanged.
        onFxChangeListener(bombJson, true, state)
    }
}
