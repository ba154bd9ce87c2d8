/*
 * Returns the host activity's ViewModelStore for the given fragment; requireActivity throws if the
 * fragment is not attached.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault1(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelStore> {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
