/*
 * Supplies the ViewModelStore of the fragment's host activity, so stored view models share that
 * activity's lifetime.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault10(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelStore> {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
