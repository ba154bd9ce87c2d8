/*
 * Extension on ProjectActivity that looks up each mesh address through FDSMeshApi. For each node
 * it finds, it logs the node's state and MAC address; for each address with no node, it logs a
 * not-found message.
 */
package com.lorreto.ble.mesh.ui.project

import com.base.mesh.api.log.LOGUtils
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.sdk.api.FDSMeshApi

suspend fun ProjectActivity.debugConnectDevices(meshAddressList: List<Int>) {
    meshAddressList.forEach {
        val fdsNode = FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(it)

        if (fdsNode != null) {
            LOGUtils.i("onNodeStatusChange() =========> FDSNodeState:${fdsNode.fdsNodeState}  macAddress:${fdsNode.macAddress} ")
            logD(TAG, "节点变化：FDSNodeState:${fdsNode.fdsNodeState},macAddress:${fdsNode.macAddress}")
        } else {
            logD(TAG, "找不到这个fdsNode")
        }
    }
}
