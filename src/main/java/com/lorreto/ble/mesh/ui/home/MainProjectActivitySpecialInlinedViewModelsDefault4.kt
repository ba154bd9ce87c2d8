/*
 * Wraps an activity as a no-argument function that returns its default ViewModelProvider.Factory,
 * read from the activity on every call.
 */
package com.lorreto.ble.mesh.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class MainProjectActivitySpecialInlinedViewModelsDefault4(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
