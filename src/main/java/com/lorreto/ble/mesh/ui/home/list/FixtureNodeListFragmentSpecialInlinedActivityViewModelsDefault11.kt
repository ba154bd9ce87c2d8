/*
 * Chooses the CreationExtras for building a view model, preferring a caller-supplied producer over
 * the host activity's defaults.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault11(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val thisActivityViewModels: Fragment
) : Function0<CreationExtras> {
    /**
     * A null producer and a producer that returns null both fall back to the activity's default
     * extras.
     */
    override fun invoke(): CreationExtras =
        if (extrasProducer != null) {
            (extrasProducer.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras)
        } else {
            thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
        }
}
