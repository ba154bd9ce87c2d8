/*
 * Supplies the activity's default ViewModelProvider.Factory when invoked, for use as the factory
 * producer of a ViewModel lookup.
 */
package com.lorreto.ble.mesh.ui.project

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ProjectActivitySpecialInlinedViewModelsDefault1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
