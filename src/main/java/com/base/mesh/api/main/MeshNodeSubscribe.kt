/*
 * Adds or removes a node's group subscription by walking a default list of SIG models one at a
 * time, sending one subscription config message per model and waiting for its status before moving
 * on. nodeSubscribeGroup stores the target, arms a five-second main-thread timeout and starts
 * setNextModel. performed advances the index on each successful status. Any failed send, bad
 * status or timeout ends the run through setLister, which resets state and reports once to the
 * callback. After the last model the node's subList is updated and saved. The instance registers
 * itself as a listener when created, so destroy is needed to unregister it.
 */
package com.base.mesh.api.main

import android.os.Handler
import android.os.Looper
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.NodeInfo
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import com.telink.mesh.MeshEventListener
import com.telink.mesh.MeshMessageFactory
import com.telink.mesh.StatusCode

class MeshNodeSubscribe : MeshEventListener<String> {

    /**
     * Guards the callback so only the first outcome of a run is reported; a late status or timeout
     * after the run has ended reaches setLister but invokes nothing.
     */
    private var isStart = false
    private var isSubscribe = false

    private val delayHandler = Handler(Looper.getMainLooper())
    private var modelIndex = 0
    private var deviceInfo: NodeInfo? = null
    private var groupAddress = -1
    private val models: Array<MeshSigModel> = MeshSigModel.getDefaultSubList()

    private var subscribeListener: ((Boolean) -> Unit) = {}

    init {
        //订阅绑定
        BaseMeshApp.instance.addEventListener(ModelSubscriptionStatusMessage::class.java.name, this)
    }

    private fun setLister(isSuccess: Boolean) {
        modelIndex = 0
        groupAddress = -1
        deviceInfo = null
        if (isStart) {
            isStart = false
            subscribeListener.invoke(isSuccess)
        }
    }

    private fun setNextModel() {
        val deviceInfo = this.deviceInfo
        if (deviceInfo == null) {
            LOGUtils.e("MeshNodeSub setNextModel() deviceInfo == null")
            setLister(false)
            return
        }
        LOGUtils.d("MeshNodeSub setNextModel() modelIndex：${modelIndex}")
        // An index past the last model means every applicable model was handled; with 3 models
        // this branch runs once modelIndex reaches 3.
        if (modelIndex > models.size - 1) {
            if (isSubscribe) {
                deviceInfo.subList.add(groupAddress)
            } else {
                deviceInfo.subList.remove(groupAddress)
            }

            //保存SubList
            BaseMeshApp.instance.saveOrUpdate()

            // Cancels the pending timeout so it cannot report failure after success.
            delayHandler.removeCallbacksAndMessages(null)
            LOGUtils.i("MeshNodeSub setNextModel() success")
            setLister(true)
        } else {

            val targetEleAdr = deviceInfo.getTargetEleAdr(models[modelIndex].modelId)
            // -1 means the node has no element for this model, so it is skipped at once without
            // waiting for a status.
            if (targetEleAdr == -1) {
                modelIndex++
                setNextModel()
                return
            }
            // 0 adds the subscription, 1 deletes it
            val cmd = MeshMessageFactory.create(
                deviceInfo.meshAddress,
                if (isSubscribe) 0 else 1,
                targetEleAdr, groupAddress, models[modelIndex].modelId, true
            )
            val result = MeshService.getInstance().sendMeshMessage(cmd)
            if (!result) {
                delayHandler.removeCallbacksAndMessages(null)
                LOGUtils.d("MeshNodeSub setNextModel() sendMeshMessage fail!")
                setLister(false)
            }
        }
    }


    fun destroy() {
        BaseMeshApp.instance.removeEventListener(this)
        subscribeListener = {}
        modelIndex = 0
        groupAddress = -1
        deviceInfo = null
    }


    fun nodeSubscribeGroup(deviceInfo: NodeInfo, groupAddress: Int, isSubscribe: Boolean) {
        this.deviceInfo = deviceInfo
        this.groupAddress = groupAddress
        this.isSubscribe = isSubscribe

        isStart = true
        modelIndex = 0

        // One deadline covers the whole run, not each model; reaching it reports false even if
        // some models were already changed on the node.
        delayHandler.postDelayed({
            LOGUtils.d("MeshNodeSub nodeSubGroup() on grouping timeout")
            setLister(false)
        }, 5 * 1000)

        setNextModel()
    }


    @SuppressWarnings("all")
    override fun performed(event: Event<String>?) {
        if (event!!.type == ModelSubscriptionStatusMessage::class.java.name) {
            val statusMessage = (event as StatusNotificationEvent)
                .notificationMessage.statusMessage
                    as ModelSubscriptionStatusMessage
            // Any status other than success stops the run instead of retrying that model.
            if (statusMessage.status.toInt() == StatusCode.SUCCESS.code) {
                modelIndex++
                setNextModel()
            } else { //数据响应成功但 status错误！
                delayHandler.removeCallbacksAndMessages(null)
                LOGUtils.d("MeshNodeSub performed() status:${statusMessage.status.toInt()}")
                setLister(false)
            }
        }
    }

    fun setSubscribeListener(subscribeListener: (Boolean) -> Unit) {
        this.subscribeListener = subscribeListener
    }
}
