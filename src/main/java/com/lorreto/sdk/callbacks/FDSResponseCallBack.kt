package com.lorreto.sdk.callbacks

/**
 * Only onResponse must be implemented; onSendComplete has an empty default body.
 */
interface FDSResponseCallBack {
    /**
     * 通知设备发来的广播-主动上报与查询回复
     * @param address 设备地址
     * @param data 数据
     */
    fun onResponse(address: Int, data: ByteArray)

    /**
     * 发送完成回调
     * @param isSuccess 是否发送指令成功
     * @param dst 目的地地址
     * @param bytes 数据
     */
    fun onSendComplete(isSuccess: Boolean, dst: Int, bytes: ByteArray) {

    }
}
