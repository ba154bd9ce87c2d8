package com.lorreto.ble.mesh.meshnetwork

import com.lorreto.sdk.model.FDSNodeInfo

/**
 * Only onComplete is required; the per-device hooks default to no-ops and pass the whole node, not
 * just a mac address.
 */
interface OnMeshNetWorkRemoveCallback {
    /**
     * 重置结束后回调
     * @param isSuccess   是否成功
     * @param fdsNodes    该次重置的设备
     */
    fun onComplete(isSuccess: Boolean, fdsNodes: List<FDSNodeInfo>)

    /**
     * 重置成功的回调
     *
     * @param fdsNodeInfo 单个重置成功的设备
     */
    fun onSuccess(fdsNodeInfo:FDSNodeInfo) {}

    /**
     * 重置失败的回调
     *
     * @param fdsNodeInfo 单个重置失败的设备
     */
    fun onFail(fdsNodeInfo:FDSNodeInfo) {}

}
