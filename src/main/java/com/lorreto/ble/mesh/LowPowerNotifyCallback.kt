/*
 * Debounces low-power checks by cancelling the job held in the shared reference and starting a
 * fresh IO coroutine that runs the notify task.
 */
package com.lorreto.ble.mesh

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class LowPowerNotifyCallback(
    private val notifyLowPowerJob: Ref.ObjectRef<Job>,
    private val viewModel: AppViewModel
) : () -> Unit {

    override operator fun invoke() {
        notifyLowPowerJob.element?.cancel()
        // Storing the new job in the shared reference lets the next call cancel it during its
        // delay.
        notifyLowPowerJob.element = viewModel.viewModelScope.launch(Dispatchers.IO) {
            LowPowerNotifyTask(viewModel).invoke()
        }
    }
}
