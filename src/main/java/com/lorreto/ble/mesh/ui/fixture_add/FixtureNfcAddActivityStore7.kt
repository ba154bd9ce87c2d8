/*
 * Returns the host activity's ViewModelStore at call time; requireActivity throws if the fragment
 * is detached.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FixtureNfcAddActivityStore7(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
