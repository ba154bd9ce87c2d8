/*
 * Subscribes or unsubscribes a node's vendor light model element to or from a group address, one
 * request at a time, and reports the result through a single stored callback. nodeSubscribeGroup
 * stores the request, starts a 6-second timeout and sends the message through MeshSend. performed
 * matches the ModelSubscriptionStatusMessage reply by source address, updates and saves the node's
 * subList, and delivers the result 500 ms later. Early failures (no device, no element or timeout)
 * deliver false at once, and isStart keeps the callback from firing after destroy or a second
 * time.
 */
package com.base.mesh.api.main

import android.os.Handler

import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.NodeInfo
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.message.NotificationMessage
import com.telink.ble.mesh.core.message.StatusMessage
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import com.telink.mesh.w

import kotlin.LazyThreadSafetyMode

/**
 * 设备订阅厂商模式模块
 */
class MeshNodeSubscribeVendor private constructor() : EventListener<String> {

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: MeshNodeSubscribeVendor by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MeshNodeSubscribeVendor() }
    }

    /**
     * Starts as a no-op and goes back to one on destroy, so a late runnable has no effect.
     */
    private var subscribeListener: (Boolean)->Unit = {}

    private var deviceInfo: NodeInfo? = null
    /**
     * Set to -1 whenever no request is pending.
     */
    private var groupAddress = -1
    private var isSubscribe = false
    /**
     * Holds the outcome between the reply and the delayed callback.
     */
    private var performedSuccess = false

    /**
     * True from nodeSubscribeGroup until a result is delivered or destroy is called.
     */
    private var isStart = false

    private val handler: Handler
        get() = BaseMeshApp.instance.delayHandler

    init {
        BaseMeshApp.instance.addEventListener(ModelSubscriptionStatusMessage::class.java.name, this)
    }

    /**
     * The request fields are cleared first, so later replies fail performed's deviceInfo check. If
     * destroy was called meanwhile, nothing is scheduled.
     */
    private fun postDelayedLister(isSuccess: Boolean, delayMillis: Long) {
        groupAddress = -1
        deviceInfo = null
        removeAllCallbacks()
        if (!isStart) {
            return
        }
        performedSuccess = isSuccess
        handler.postDelayed(delayedListerRunnable, delayMillis)
    }

    /**
     * Calls the callback right away instead of after a delay.
     */
    private fun postListerFail() {
        groupAddress = -1
        deviceInfo = null
        removeAllCallbacks()
        if (!isStart) {
            return
        }
        isStart = false
        subscribeListener.invoke(false)
    }

    /**
     * Pending runnables are not cancelled here. The timeout finds isStart false, and the delayed
     * result calls the no-op listener.
     */
    fun destroy(){
        LOGUtils.d("MeshNodeSub destroy()")
        subscribeListener = {}
        groupAddress = -1
        deviceInfo = null
        isStart = false
    }

    /**
     * 保存一个回调，等订阅结束后会调用
     */
    fun setSubscribeListener(subscribeListener: (Boolean)->Unit){
        this.subscribeListener = subscribeListener
    }

    /**
     * A new call overwrites any pending request and restarts the 6-second timeout before sending.
     */
    fun nodeSubscribeGroup(deviceInfo: NodeInfo, groupAddress: Int, isSubscribe: Boolean){
        this.deviceInfo = deviceInfo
        this.groupAddress = groupAddress
        this.isSubscribe = isSubscribe
        isStart = true
        handler.removeCallbacks(outTimeRunnable)
        handler.postDelayed(outTimeRunnable, 6000)
        setNextModel()
    }

    /**
     * 设置“厂商模式”订阅
     */
    private fun setNextModel(){
        val device = deviceInfo
        if(device == null){
            LOGUtils.e("MeshNodeSub setNextModel() deviceInfo == null")
            postListerFail()
            return
        }
        // -1 means no element of the node has the vendor light model, and the request fails
        // immediately.
        val targetEleAdr: Int = device.getTargetEleAdr(MeshSigModel.VENDOR_MD_LIGHT_S.modelId)
        if (targetEleAdr == -1) {
            postListerFail()
            return
        }
        MeshSend.instance.sendNodeSubscribeGroup(deviceInfo!!, isSubscribe, targetEleAdr, groupAddress)
        LOGUtils.i("MeshNodeSub setNextModel() success! isSubscribe:$isSubscribe mac:${this.deviceInfo?.macAddress} meshAddress:${this.deviceInfo?.meshAddress} OnOff:${this.deviceInfo?.onOff}")
    }

    override fun performed(event: Event<String>?) {
        if (event == null) {
            LOGUtils.e("MeshNodeSub performed() event == null ")
            return
        }
        // Replies that arrive while no request is pending are dropped.
        if (deviceInfo == null) {
            LOGUtils.e("MeshNodeSub performed() deviceInfo == null")
            return
        }
        LOGUtils.d("MeshNodeSub performed() event.type:${event.type} | is StatusNotificationEvent:${event is StatusNotificationEvent}")
        when (event.type) {
            ModelSubscriptionStatusMessage::class.java.name -> {
                val statusEvent = event as? StatusNotificationEvent ?: return
                val nm: NotificationMessage = statusEvent.notificationMessage
                // Replies from other nodes are only logged, and the timeout keeps running.
                if (deviceInfo?.meshAddress == nm.src) {
                    removeAllCallbacks()
                    val statusMessage: StatusMessage = nm.statusMessage
                    val message = statusMessage as ModelSubscriptionStatusMessage
                    if (message.status == w.SUCCESS.code) {
                        if (isSubscribe) {
                            // isSunAddress prevents a duplicate group entry when subscribing.
                            // Removal always saves, even if the address was not in the list.
                            if(!deviceInfo!!.isSunAddress(groupAddress)) {
                                deviceInfo!!.subList.add(groupAddress)
                                BaseMeshApp.instance.saveOrUpdate()
                            }
                        } else {
                            deviceInfo!!.removeSunAddress(groupAddress)
                            BaseMeshApp.instance.saveOrUpdate()
                        }
                        LOGUtils.i("MeshNodeSub performed() status:${message.status}  dev:${deviceInfo?.macAddress} isSubscribe:$isSubscribe")
                        // A failed status also waits 500 ms before reporting false.
                        postDelayedLister(true, 500)
                    } else {
                        LOGUtils.e("MeshNodeSub performed() status:${message.status} dev:${deviceInfo?.macAddress}")
                        postDelayedLister(false, 500)
                    }
                } else {
                    LOGUtils.e("MeshNodeSub performed() 错误的设备 meshAddress:${deviceInfo?.meshAddress}  src:${nm.src}")
                }
            }
            else -> {}
        }
    }

    private val outTimeRunnable = Runnable {
        LOGUtils.d("MeshNodeSub nodeSubGroup() on grouping timeout  dev:${deviceInfo?.macAddress}")
        postListerFail()
    }

    /**
     * Clears isStart before invoking the callback, so the callback can start a new request.
     */
    private val delayedListerRunnable = Runnable {
        isStart = false
        subscribeListener.invoke(performedSuccess)
    }

    private fun removeAllCallbacks() {
        handler.removeCallbacks(outTimeRunnable)
        handler.removeCallbacks(delayedListerRunnable)
    }
}
