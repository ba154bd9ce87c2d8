package com.lorreto.agm.callback

/**
 * 嘉利达v1的接口消息回调
 */
interface LorretoV1Callback {
    //返回的数据字节数组
    fun onResponseGainCallback(address:Int,respRegAddress:Byte,responseBytes:ByteArray){}

    //返回灯的设置成功通知
    fun onResponseSettingSuccess(address:Int,respRegAddress:Byte){}

}
