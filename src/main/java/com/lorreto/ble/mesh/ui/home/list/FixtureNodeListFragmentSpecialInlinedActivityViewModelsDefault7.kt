/*
 * Supplies the host activity's ViewModelStore on each call; requireActivity throws if the fragment
 * is not yet attached.
 */
package com.lorreto.ble.mesh.ui.home.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FixtureNodeListFragmentSpecialInlinedActivityViewModelsDefault7(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelStore> {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
