/*
 * Returns the host activity's view model store, so models kept there outlive the fragment.
 */
package com.lorreto.ble.mesh.ui.home.more

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStore4(
    private val thisActivityViewModels: Fragment
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if the fragment is detached.
        return this.thisActivityViewModels.requireActivity().viewModelStore
    }
}
