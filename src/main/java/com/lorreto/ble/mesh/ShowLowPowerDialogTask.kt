/*
 * Shows the low-power dialog over the top activity for the given nodes and adds the entries it
 * returns to the view model's reminded list, which later checks filter against.
 */
package com.lorreto.ble.mesh

import com.blankj.utilcode.util.ActivityUtils
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.sdk.model.FDSNodeInfo

internal class ShowLowPowerDialogTask(
    private val lowPowerFdsNodes: List<FDSNodeInfo>,
    private val viewModel: AppViewModel
) {

    operator fun invoke() {
        viewModel.alreadyRemindLowPowerMacList.addAll(
            CommonDialogs.showBatteryLowPowerDialog(ActivityUtils.getTopActivity(), lowPowerFdsNodes)
        )
    }
}
