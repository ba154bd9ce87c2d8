/*
 * Wraps an activity as a no-argument function that returns its ViewModelStore, fetched on every
 * call and not cached here.
 */
package com.lorreto.ble.mesh.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class MainProjectActivitySpecialInlinedViewModelsDefault23(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
