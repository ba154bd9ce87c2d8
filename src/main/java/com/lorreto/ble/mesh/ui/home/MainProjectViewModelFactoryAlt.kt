/*
 * Works the same as MainProjectViewModelFactory: every invocation hands back the activity's
 * default ViewModelProvider.Factory.
 */
package com.lorreto.ble.mesh.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainProjectViewModelFactoryAlt(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
