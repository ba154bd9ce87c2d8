/*
 * Returns the host activity's default ViewModelProvider.Factory, looked up on each call.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider12(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Call only while attached, since requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
