/*
 * Hands out the host activity's ViewModelStore, so ViewModels obtained through it are scoped to
 * the activity, not the fragment.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
