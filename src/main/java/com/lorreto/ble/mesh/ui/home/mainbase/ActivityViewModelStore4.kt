/*
 * Yields the host activity's ViewModelStore, so ViewModels fetched through it are shared across
 * that activity's fragments.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore4(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
