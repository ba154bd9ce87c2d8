/*
 * Hands out the host activity's ViewModelStore, so view models are scoped to the activity.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider13(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * Throws unless the fragment is attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
