/*
 * Supplies on demand the default ViewModel factory of the activity hosting the given fragment.
 */
package com.lorreto.ble.mesh.ui.motion

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException if invoked before the fragment is attached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
