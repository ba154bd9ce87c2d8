/*
 * Returns CreationExtras from the optional producer, or the host activity's defaults when the
 * producer is null.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        // requireActivity throws when no activity is attached, so call this only while the
        // fragment is attached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
