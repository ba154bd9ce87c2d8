/*
 * Returns the default view model factory of the fragment's host activity, looked up on each call.
 */
package com.lorreto.ble.mesh.ui.home.more

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactory18(
    private val thisActivityViewModels: Fragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if the fragment is not attached.
        return this.thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
