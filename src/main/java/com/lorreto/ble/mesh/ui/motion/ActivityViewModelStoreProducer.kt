/*
 * Returns the host activity's view-model store, letting a fragment reach activity-scoped view
 * models.
 */
package com.lorreto.ble.mesh.ui.motion

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
