/*
 * Hands out the hosting activity's default view-model factory, so view models are built as the
 * activity builds its own.
 */
package com.lorreto.ble.mesh.ui.home.more

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
