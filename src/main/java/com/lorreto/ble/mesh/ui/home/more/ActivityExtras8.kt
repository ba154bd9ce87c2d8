/*
 * Supplies view model creation extras, preferring the given producer's result over the host
 * activity's defaults.
 */
package com.lorreto.ble.mesh.ui.home.more

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtras8(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisActivityViewModels: Fragment
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer or a null result falls back; requireActivity throws
        // IllegalStateException if the fragment is detached.
        return this.extrasProducer?.invoke() ?: this.thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
