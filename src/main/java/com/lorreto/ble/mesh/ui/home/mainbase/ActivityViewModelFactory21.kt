/*
 * Lazily yields the host activity's default ViewModel factory; requireActivity throws
 * IllegalStateException if invoked while the fragment is detached.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory21(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
