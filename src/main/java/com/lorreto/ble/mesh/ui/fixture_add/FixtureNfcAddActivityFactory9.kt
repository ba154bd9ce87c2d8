/*
 * Lazily supplies the host activity's default ViewModel factory; requireActivity throws if the
 * fragment is detached when invoked.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FixtureNfcAddActivityFactory9(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
