/*
 * Supplies CreationExtras for an activity-scoped ViewModel lookup, preferring the caller's
 * producer.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelCreationExtras8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's defaults; requireActivity throws if the
        // fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
