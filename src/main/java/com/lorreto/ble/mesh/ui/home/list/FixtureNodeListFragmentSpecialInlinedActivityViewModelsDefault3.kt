/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws when the fragment is detached.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault3(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
