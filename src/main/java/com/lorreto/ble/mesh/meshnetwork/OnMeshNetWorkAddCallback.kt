package com.lorreto.ble.mesh.meshnetwork

import com.lorreto.sdk.model.FDSNodeInfo

/**
 * Only onComplete must be implemented; onSuccess and onFail default to no-ops, so per-device
 * results are optional.
 */
interface OnMeshNetWorkAddCallback {
    /**
     * 配网结束后回调
     * @param isSuccess   是否成功
     * @param fdsNodes    该次配网成功的设备，不含之前外部添加的设备
     */
    fun onComplete(isSuccess: Boolean, fdsNodes: List<FDSNodeInfo>)

    /**
     * 配网成功的回调
     *
     * @param macAddress 单个配网成功的设备的mac地址
     */
    fun onSuccess(macAddress:String) {}

    /**
     * 配网失败的回调
     *
     * @param macAddress 单个配网失败的设备的mac地址
     */
    fun onFail(macAddress:String) {}

}
