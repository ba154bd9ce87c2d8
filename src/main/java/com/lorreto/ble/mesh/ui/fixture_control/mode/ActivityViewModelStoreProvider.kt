/*
 * Hands out the host activity's ViewModelStore, so view models fetched through it live at activity
 * scope.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
