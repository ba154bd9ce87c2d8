/*
 * Returns the ViewModelStore owned by the fragment's host activity, so view models kept there
 * outlive the fragment.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault4(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelStore> {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
