/*
 * Returns the host activity's default view-model factory each time it is invoked.
 */
package com.lorreto.ble.mesh.ui.fixture_control

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FactorySupplier12(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
