package com.lorreto.agm.callback

/**
 * 嘉利达v2的接口消息回调
 */
interface LorretoV2Callback {
    //返回archived 与inquire 字节数组
    fun onResponseGainCallback(address: Int ,respByte3Type:Byte,respRegAddress: Byte,responseBytes:ByteArray){}

    //返回灯的设置成功通知
    fun onResponseSettingSuccess(address: Int, respRegAddress: Byte){}

}
