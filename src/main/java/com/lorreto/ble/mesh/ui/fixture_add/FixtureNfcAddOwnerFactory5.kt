/*
 * Picks the lazily resolved owner's default ViewModel factory when the owner provides one, and
 * otherwise falls back to the fragment's own default factory. Reading ownerDelegate.value forces
 * the owner's creation on first use.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FixtureNfcAddOwnerFactory5(private val fragment: Fragment,
                                 private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
