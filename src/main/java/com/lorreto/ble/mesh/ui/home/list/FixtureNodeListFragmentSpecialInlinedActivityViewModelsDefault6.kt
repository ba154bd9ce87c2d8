/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, so view models are
 * created with that activity's factory.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault6(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
