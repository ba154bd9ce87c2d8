/*
 * Forwards both TakeMsgListener events, received data and send completion, to the
 * FDSResponseCallBack currently set; while none is set, both are dropped silently.
 */
package com.lorreto

import com.base.mesh.api.listener.TakeMsgListener
import com.lorreto.sdk.callbacks.FDSResponseCallBack

/**
 * Telink回调跟应用层解耦
 */
internal class ResponseDispatcher : TakeMsgListener {

    /** 结果接聽回調  */
    var responseCallBack: FDSResponseCallBack? = null

    /**
     * 设备返回的数据
     */
    override fun onTakeMsg(address: Int, bytes: ByteArray) {
        responseCallBack?.onResponse(address, bytes)
    }

    override fun onMeshSendComplete(success: Boolean, address: Int, bytes: ByteArray) {
        responseCallBack?.onSendComplete(success, address, bytes)
    }

}
