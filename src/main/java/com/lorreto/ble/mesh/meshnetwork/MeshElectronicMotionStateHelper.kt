/*
 * Launches one IO coroutine that asks each mesh node for its electronic-control link state and
 * then reports all replies together in one list. Nodes that cannot be queried are counted as
 * handled at once. Each other node is sent a request and is counted when its reply arrives. A
 * shared counter and a finish check send the list once the handled count reaches the node total.
 */
package com.lorreto.ble.mesh.meshnetwork

import com.lorreto.agm.MotionRequestState
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.appVM
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.sdk.api.FDSMeshApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val MotionStateTAG = "ElectronicMotionState"

/**
 * 获得电控教程灯连接状态
 *
 * @param queryCurrentProjectFixtureNodeInfo [Function2]<[Int], [String], [FixtureNode]?>
 * @param onFdsNodeMotionCallback [Function1]<[List]<[ElectronicMotionState]], [Unit]>
 * @return [Job]
 */
fun CoroutineScope.onMeshElectronicMotionStateObserver(
    queryCurrentProjectFixtureNodeInfo: (meshAddress: Int, macAddress: String) -> FixtureNode?,
    onFdsNodeMotionCallback: (List<ElectronicMotionState>) -> Unit
): Job {
    // The returned Job lets the caller cancel the scan, including any pending 240 ms delays.
    return this.launch(Dispatchers.IO) {
        //当前阶段正在配网过程中？正在配网时不查询电控附件连接
        if (appVM.meshNetworkAddOrRemoveFixtureNow) return@launch
        val nodes = FDSMeshApi.instance.getFDSNodes()
        // With no nodes the callback is not invoked at all, not even with an empty list.
        if (nodes.isEmpty()) return@launch
        //开始查询
        val allDealDeviceList = ArrayList<ElectronicMotionState>()
        val totalDeviceSize = nodes.size
        var dealDeviceSize = 0//处理过的设备数量（无论是否连接）
        // Each skipped or answered node calls this check. For example, with 3 nodes the third
        // handled node sends the list, and if any reply never arrives nothing is reported.
        val oneDealFinishCallback = {
            if (dealDeviceSize >= totalDeviceSize) {
                onFdsNodeMotionCallback(allDealDeviceList)
                logD(MotionStateTAG, "上报完成一批电控附件链接变化:${allDealDeviceList.toJson()}")
            }
        }
        val savedDeviceMap = linkedMapOf<String, Any>()
        nodes.forEach {
            //匹配本地数据库
            val lp = BoxMultiHelper.getLightParam(it.type)
            val node = queryCurrentProjectFixtureNodeInfo(it.meshAddress, it.macAddress)
            val light = node?.findRelateFixtureLightJson()
            //没有电控数据或未入网，则无需查询该设备电控连接状态
            if (lp == null || light == null || lp.electricControl.isNullOrEmpty() || it.fdsNodeState == -1) {
                dealDeviceSize++
                oneDealFinishCallback()
                return@forEach
            }
            //查询
            val fid = light.electronicControlJson?.fixtureType ?: 0
            savedDeviceMap[it.macAddress] = lp
            CommandExitApi.onRequestElectronicMotionState(
                address = it.meshAddress, motionType = fid,
                MotionRequestState.LinkState
            ) { name, deviceAddress, linkState ->
                //规避请求时的Mesh地址因为更新而和查询完成时的Mesh地址不一致而造成的查询有误,以名字和deviceAddress为准
                //回执应该至少存在一个
                dealDeviceSize++
                allDealDeviceList.add(ElectronicMotionState(name, linkState > 0, deviceAddress))
                // A linkState above 0 is recorded as connected.
                oneDealFinishCallback()
            }
            //放慢电控查询
            delay(240L)
        }
    }
}
