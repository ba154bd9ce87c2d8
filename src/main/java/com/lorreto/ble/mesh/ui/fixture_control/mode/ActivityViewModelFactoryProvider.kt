/*
 * Gives the host activity's default ViewModelProvider.Factory on each call, so the activity's
 * factory builds the view models.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws when the fragment has no activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
