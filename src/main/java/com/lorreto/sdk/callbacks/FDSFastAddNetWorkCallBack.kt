package com.lorreto.sdk.callbacks

import com.lorreto.sdk.model.FDSNodeInfo

/**
 * 有mac地址则成功，mac地址为空，无实际数据，不需要关注
 */
fun interface FDSFastAddNetWorkCallBack {
    /**
     * 配网完成
     */
    fun onInNetworkComplete(isSuccess: Boolean, resultList: List<FDSNodeInfo>)

    /**
     * 配网单个设备完成
     */
    fun onDeviceSetSuccess(macAddress: String) {

    }

    /**
     * 配网单个设备出错
     */
    fun onDeviceSetFail(macAddress: String) {

    }
}
