/*
 * Supplies CreationExtras for view-model creation, taking them from an optional producer first and
 * otherwise from the activity itself.
 */
package com.lorreto.ble.mesh.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class MainProjectActivitySpecialInlinedViewModelsDefault18(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * The activity's defaults are used only when no producer was given; a producer's result is
     * returned unchanged.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
