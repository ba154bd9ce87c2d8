/*
 * Chooses the CreationExtras for creating a view model, preferring the optional producer over the
 * host activity's defaults.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault5(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val thisActivityViewModels: Fragment
) : Function0<CreationExtras> {
    /**
     * A null producer or a null result from it both fall back to the activity's default extras.
     */
    override fun invoke(): CreationExtras =
        if (extrasProducer != null) {
            (extrasProducer.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras)
        } else {
            thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
        }
}
