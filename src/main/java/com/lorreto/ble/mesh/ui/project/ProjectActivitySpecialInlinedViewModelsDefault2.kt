/*
 * Supplies the activity's ViewModelStore when invoked, so the ViewModel is kept in that activity's
 * store.
 */
package com.lorreto.ble.mesh.ui.project

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ProjectActivitySpecialInlinedViewModelsDefault2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
