/*
 * Supplies CreationExtras for a ViewModel lookup. It uses the given producer's result when the
 * producer exists and returns non-null, and otherwise the activity's defaults.
 */
package com.lorreto.ble.mesh.ui.project

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ProjectActivitySpecialInlinedViewModelsDefault3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
