/*
 * Returns the hosting activity's ViewModelStore, so view models kept there outlive this fragment.
 */
package com.lorreto.ble.mesh.ui.home.more

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreHolder(private val fragment: Fragment) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Throws if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }

}
