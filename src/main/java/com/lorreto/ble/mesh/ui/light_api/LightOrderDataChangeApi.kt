/*
 * Sets a stored source type on device records, depending on whether a change targeted a group or a
 * single device. Each member of the group at changeAddress gets 1, and a lone device gets 0.
 * Devices with no stored record are skipped.
 */
package com.lorreto.ble.mesh.ui.light_api

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo

object LightOrderDataChangeApi {
    fun changeSourceType(changeAddress: Int, isGroup: Boolean) {
        if (isGroup) {
            val groupNodes = FDSMeshApi.instance.getGroupFDSNodes(changeAddress)
            for (i in groupNodes.indices) {
                val nodeInfo: FDSNodeInfo = groupNodes[i]
                val nodeBean = BoxMultiHelper.getDevice(nodeInfo.meshAddress)
                nodeBean?.let {
                    // A record is written back only when its value differs, so repeating the call
                    // on an unchanged group causes no store writes.
                    if (it.sourceType != 1) {
                        it.sourceType = 1
                        BoxMultiHelper.putDevice(it)
                    }
                }
            }
        } else {
            val nodeBean = BoxMultiHelper.getDevice(changeAddress)
            nodeBean?.let {
                if (it.sourceType != 0) {
                    it.sourceType = 0
                    BoxMultiHelper.putDevice(it)
                }
            }
        }
    }
}
