/*
 * Each call returns whatever default view model factory the activity currently reports, since
 * nothing is stored between calls.
 */
package com.lorreto.ble.mesh.uipad.diagram

import androidx.activity.ComponentActivity

/**
 * Default view model factory of the activity
 */
class ActivityFactoryProducer3(internal val activity: ComponentActivity) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory { return activity.defaultViewModelProviderFactory }
}
