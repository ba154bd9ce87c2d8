/*
 * Returns the host activity's default ViewModelProvider.Factory, so view models requested through
 * it are built by that activity's factory.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault12(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
