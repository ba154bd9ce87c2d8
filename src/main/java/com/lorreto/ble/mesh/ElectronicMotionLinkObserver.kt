/*
 * Restarts the mesh electronic-motion state observer. It cancels the job held in gainPowerJob and
 * stores the new one there, so the caller's reference always points at the live observer.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.meshnetwork.onMeshElectronicMotionStateObserver
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

suspend fun electronicMotionLinkObserver(
    scope: CoroutineScope,
    completableDeferred: CompletableDeferred<Boolean>,
    gainPowerJob: Ref.ObjectRef<Job?>, queryCurrentProjectFixtureNodeInfo: (
        lightType: Int,
        modelId: String
    ) -> FixtureNode?, model: AppViewModel
) {
    // Cancelling before replacing keeps at most one observer running per holder.
    gainPowerJob.element?.cancel()
    gainPowerJob.element = scope.onMeshElectronicMotionStateObserver(
        queryCurrentProjectFixtureNodeInfo,
        ElectronicMotionListener(
            completableDeferred, model
        )
    )
}
