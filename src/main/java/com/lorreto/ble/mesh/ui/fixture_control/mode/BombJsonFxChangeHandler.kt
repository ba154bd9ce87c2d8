/*
 * Adapts a two-argument bomb change callback to the three-argument listener by adding the
 * fragment's current play state.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import com.lorreto.ble.mesh.modelfixture.FXBombJson
import com.lorreto.ble.mesh.ui.home.FxPlayState

internal class BombJsonFxChangeHandler(
    private val onFxChangeListener: (FXBombJson, Boolean, FxPlayState) -> Unit,
    private val fragment: FxModeFragment
) : Function2<FXBombJson, Boolean, Unit> {
    override fun invoke(bombJson: FXBombJson, isAction: Boolean) {
        // Reads curPlayState at call time, so it reflects the toggle when the change fires.
        onFxChangeListener(bombJson, isAction, fragment.vBind.autoOrHand.curPlayState)
    }
}
