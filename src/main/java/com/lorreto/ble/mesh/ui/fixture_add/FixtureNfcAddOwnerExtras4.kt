/*
 * Produces CreationExtras by trying three sources in order. First comes the producer's result,
 * even when the producer returns null. Next come the lazily resolved owner's default extras if the
 * owner has a default factory. The last fallback is CreationExtras.Empty.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FixtureNfcAddOwnerExtras4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty

    }
}
