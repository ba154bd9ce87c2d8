/*
 * Fragment counterpart of RemoteOperateEventActivity. It subscribes to the same bus key, parses
 * each message with Gson into a RemoteHelpModel and passes it to onLiveEventOperateRemoteHelp.
 * Messages that fail to parse or parse to null are logged and dropped.
 */
package com.lorreto.ble.mesh.ui.remote_help.ui

import androidx.viewbinding.ViewBinding
import com.lorreto.ble.mesh.bus.BusModel
import com.lorreto.ble.mesh.ktx.logE
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus

/**
父类，去更改远程界面的fragment的操作处理事件
 */
abstract class RemoteOperateEventFragment<V : ViewBinding> : BaseFragment<V>() {

    override fun initObserver() {
        LiveEventBus.get<BusModel>("bus_operate_receive_remote_order")
            .observe(this) {
                try {
                    val remoteHelpModel = Gson().fromJson(it.jsonContent, RemoteHelpModel::class.java)
                    onLiveEventOperateRemoteHelp(remoteHelpModel!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    logE("OrderSendController", "Gson错误消息:${e.message}", e)
                }
            }
    }

    /**
     * Called with a non-null model for each message that parsed successfully.
     */
    abstract fun onLiveEventOperateRemoteHelp(bean: RemoteHelpModel)


}
