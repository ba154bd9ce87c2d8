/*
 * Returns the ViewModelStore of the lazily resolved owner, creating the owner on first call if it
 * is not yet resolved.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FixtureNfcAddOwnerStore3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore}
}
