/*
 * Supplies the activity's view model store on each call, so view models resolved through it live
 * in that store.
 */
package com.lorreto.ble.mesh.uipad.diagram

import androidx.activity.ComponentActivity

/**
 * View model store of the activity
 */
class ActivityStoreProducer1(internal val activity: ComponentActivity) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore { return activity.viewModelStore }
}
