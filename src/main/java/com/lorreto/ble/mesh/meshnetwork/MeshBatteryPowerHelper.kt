package com.lorreto.ble.mesh.meshnetwork

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.agm.callback.BatteryPowerCallBack
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.appVM
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.home.BatteryType
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

const val BatteryPowerTAG = "BatterPower"

/** At or below this percentage a node that is not charging counts as low on power. */
const val LOW_POWER_PERCENT = 20

/**
 * 获取各节点的电量：asks each online node whose product has a battery for its battery state, one
 * node at a time, and hands the answers over as one batch.
 */
fun CoroutineScope.onMeshBatterPowerObserver(
    onBatteryPowerCallback: (List<MeshBatteryPowerModel>) -> Unit
): Job = launch(Dispatchers.IO) {
    //正在配网时不查询电量
    if (appVM.meshNetworkAddOrRemoveFixtureNow) return@launch
    val models = ArrayList<MeshBatteryPowerModel>()
    FDSMeshApi.instance.getFDSNodes().forEach { node ->
        val lightParam = BoxMultiHelper.getLightParam(node.type)
        if (node.fdsNodeState == -1 || lightParam == null || lightParam.batteryType == BatteryType.None.type) {
            return@forEach
        }
        val answer = CompletableDeferred<MeshBatteryPowerModel>()
        LorretoCommandApi.getInstance().getBatteryPower(node.meshAddress, object : BatteryPowerCallBack {
            override fun onSuccess(fdsNodeInfo: FDSNodeInfo, state: Int, hour: Int, minute: Int, option: Int, power: Int) {
                answer.complete(
                    MeshBatteryPowerModel(
                        fdsNodeInfo, state, hour, minute, option, power,
                        lowPower = power <= LOW_POWER_PERCENT && state != 3,
                        batteryType = lightParam.batteryType,
                        category = lightParam.category
                    )
                )
            }
        })
        // a node that does not answer in time is left out of this batch
        withTimeoutOrNull(3000L) { answer.await() }?.let { models += it }
        delay(240L)
    }
    logD(BatteryPowerTAG, "上报完成一批电量:${models.size}个")
    onBatteryPowerCallback(models)
}
