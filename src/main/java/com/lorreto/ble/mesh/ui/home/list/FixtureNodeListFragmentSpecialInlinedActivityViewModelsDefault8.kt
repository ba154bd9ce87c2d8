/*
 * Chooses the CreationExtras for view model creation, preferring the optional producer and
 * otherwise using the host activity's defaults.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault8(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val thisActivityViewModels: Fragment
) : Function0<CreationExtras> {
    /**
     * Both a missing producer and a null result fall back to the activity's default extras.
     */
    override fun invoke(): CreationExtras =
        if (extrasProducer != null) {
            (extrasProducer.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras)
        } else {
            thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
        }
}
