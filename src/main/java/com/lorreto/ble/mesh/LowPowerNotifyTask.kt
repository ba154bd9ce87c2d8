/*
 * Waits five seconds, then gathers node info for low-power battery models whose MAC is not yet in
 * the reminded list, and shows the dialog on the main thread.
 */
package com.lorreto.ble.mesh

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class LowPowerNotifyTask(private val viewModel: AppViewModel) {

    suspend operator fun invoke() {
        // Cancelling the job during this wait means no dialog is shown for this round.
        delay(5000)

        val lowPowerFdsNodes = viewModel.curNodesBatteryPowerList.values
            .filter { it.lowPower && it.fdsNodeInfo!!.macAddress !in viewModel.alreadyRemindLowPowerMacList }
            .map { it.fdsNodeInfo!! }

        // Showing the dialog needs the main dispatcher, while the delay and filtering run on the
        // caller's context.
        withContext(Dispatchers.Main) {
            ShowLowPowerDialogTask(
                lowPowerFdsNodes,
                viewModel
            ).invoke()
        }
    }
}
