/*
 * Handles electronic motion state reports: completes any waiting deferred, stores each state in
 * the view model keyed by mesh address, and posts the whole list to LiveData observers.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.meshnetwork.ElectronicMotionState
import kotlinx.coroutines.CompletableDeferred

internal class ElectronicMotionListener(
    private val strategyDeferred: CompletableDeferred<Boolean>?,
    private val viewModel: AppViewModel
) : (List<ElectronicMotionState>) -> Unit {
    override fun invoke(models: List<ElectronicMotionState>) {
        strategyDeferred?.complete(true)
        models.forEach {
            // A repeated mesh address overwrites its earlier state.
            viewModel.electronicMotionAliveList[it.meshAddress] = it
        }
        viewModel.electronicMotionNotifyLiveData.postValue(models)
    }
}
