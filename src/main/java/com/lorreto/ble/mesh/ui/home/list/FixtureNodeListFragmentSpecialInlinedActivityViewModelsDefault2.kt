/*
 * Chooses the CreationExtras for view model creation, preferring the optional producer and
 * otherwise using the host activity's defaults.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val thisActivityViewModels: Fragment
) : Function0<CreationExtras> {
    /**
     * A missing producer or a null result both fall back to the activity defaults.
     */
    override fun invoke(): CreationExtras =
        if (extrasProducer != null) {
            (extrasProducer.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras)
        } else {
            thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
        }
}
