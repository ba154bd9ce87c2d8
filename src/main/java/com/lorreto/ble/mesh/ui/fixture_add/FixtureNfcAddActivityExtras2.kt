/*
 * Produces CreationExtras for an activity-scoped ViewModel. It uses the producer's result when
 * both the producer and its result are non-null, and otherwise the host activity's default extras.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FixtureNfcAddActivityExtras2(
    private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val function = extrasProducer
        return if (function != null) {

            function() ?: fragment.requireActivity().defaultViewModelCreationExtras
        } else {
            fragment.requireActivity().defaultViewModelCreationExtras
        }

    }
}
