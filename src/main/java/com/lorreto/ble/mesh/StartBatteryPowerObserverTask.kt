/*
 * Starts the mesh battery power observer in the given scope with a listener that forwards reports
 * to the view model and to the low-power callback.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.meshnetwork.onMeshBatterPowerObserver
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

internal class StartBatteryPowerObserverTask(
    private val gainPowerJob: Ref.ObjectRef<Job>,
    private val viewModel: AppViewModel,
    private val onNotifyLowPowerCallback: () -> Unit
) {

    /**
     * strategyDeferred may be null; when it is given, the first battery report completes it with
     * true.
     */
    operator fun invoke(scope: CoroutineScope, strategyDeferred: CompletableDeferred<Boolean>?) {
        // Each call cancels the job in the shared reference and stores the new one, so repeated
        // starts replace the observer job rather than adding to it.
        gainPowerJob.element?.cancel()
        gainPowerJob.element = scope.onMeshBatterPowerObserver(
            BatteryPowerModelsListener(
                strategyDeferred,
                viewModel,
                onNotifyLowPowerCallback
            )
        )
    }
}
