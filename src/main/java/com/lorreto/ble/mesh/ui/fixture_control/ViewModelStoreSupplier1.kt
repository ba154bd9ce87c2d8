/*
 * Returns the host activity's ViewModelStore on each call. requireActivity throws when the
 * fragment is not attached.
 */
package com.lorreto.ble.mesh.ui.fixture_control

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreSupplier1(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
