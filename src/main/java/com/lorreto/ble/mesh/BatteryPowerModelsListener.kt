/*
 * Handles battery power reports: completes any waiting strategy deferred, stores each model in the
 * view model keyed by node MAC address, posts the list to LiveData observers, then runs the
 * low-power callback.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.meshnetwork.MeshBatteryPowerModel
import kotlinx.coroutines.CompletableDeferred

internal class BatteryPowerModelsListener(
    private val strategyDeferred: CompletableDeferred<Boolean>?,
    private val viewModel: AppViewModel,
    private val onNotifyLowPowerCallback: () -> Unit
) : (List<MeshBatteryPowerModel>) -> Unit {
    override fun invoke(models: List<MeshBatteryPowerModel>) {
        strategyDeferred?.complete(true)
        models.forEach {
            // A later report for the same MAC replaces the earlier entry; a null node info throws
            // here.
            viewModel.curNodesBatteryPowerList[it.fdsNodeInfo!!.macAddress] = it
        }
        viewModel.batteryPowerNotifyLiveData.postValue(models)
        onNotifyLowPowerCallback()
    }
}
