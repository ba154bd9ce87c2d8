/*
 * Waits 500 ms, then polls the given nodes every 500 ms until none reports state -1, and then
 * tells the activity through onAutoReportFinishChannel.
 */
package com.lorreto.ble.mesh.ui.home

import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.sdk.model.FDSNodeInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.checkNodeStatusFinish(
    activity: MainProjectActivity,
    allFdsNodeInfoCopyList: List<FDSNodeInfo>,
) {
    // If the scope becomes inactive, the function returns without notifying the activity.
    if (!isActive) return
    delay(500)
    while (isActive) {
        val fdsNodeStates: List<Int> = allFdsNodeInfoCopyList.map { it.getFDSNodeState() }
        logD(
            activity.TAG,
            "在线设备全部检查执行一次",
            false
        )
        // An empty list has no -1 state, so the loop breaks on its first pass.
        if (fdsNodeStates.contains(-1)) {
            if (isActive) delay(500)
            else return
        } else break
    }
    activity.onAutoReportFinishChannel()
    logD(
        activity.TAG,
        "上报在线状态完毕,def空？：${activity.delayReportFinishCheckDef == null}",
        false
    )
}
