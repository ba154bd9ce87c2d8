/*
 * Returns the activity's default view model factory, reading it from the activity again each time
 * this function object is invoked.
 */
package com.lorreto.ble.mesh.uipad.diagram

import androidx.activity.ComponentActivity

/**
 * Default view model factory of the activity
 */
class ActivityFactoryProducer1(internal val activity: ComponentActivity) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory { return activity.defaultViewModelProviderFactory }
}
