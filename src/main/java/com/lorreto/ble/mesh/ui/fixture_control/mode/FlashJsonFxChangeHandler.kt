/*
 * Wraps a two-argument flash change callback, supplying the fragment's current play state as the
 * third listener argument.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import com.lorreto.ble.mesh.modelfixture.FXFlashJson
import com.lorreto.ble.mesh.ui.home.FxPlayState

internal class FlashJsonFxChangeHandler(
    private val onFxChangeListener: (FXFlashJson, Boolean, FxPlayState) -> Unit,
    private val fragment: FxModeFragment
) : Function2<FXFlashJson, Boolean, Unit> {
    override fun invoke(flashJson: FXFlashJson, isAction: Boolean) {
        // curPlayState is read on each call, not captured when the handler is built.
        onFxChangeListener(flashJson, isAction, fragment.vBind.autoOrHand.curPlayState)
    }
}
