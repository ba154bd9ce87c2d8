/*
 * Turns a two-argument lighting change callback into the three-argument listener call by adding
 * the fragment's current play state.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import com.lorreto.ble.mesh.modelfixture.FXLightingJson
import com.lorreto.ble.mesh.ui.home.FxPlayState

internal class LightingJsonFxChangeHandler(
    private val onFxChangeListener: (FXLightingJson, Boolean, FxPlayState) -> Unit,
    private val fragment: FxModeFragment
) : Function2<FXLightingJson, Boolean, Unit> {
    override fun invoke(lightingJson: FXLightingJson, isAction: Boolean) {
        // The play state is looked up fresh from the auto/hand view on every invocation.
        onFxChangeListener(lightingJson, isAction, fragment.vBind.autoOrHand.curPlayState)
    }
}
