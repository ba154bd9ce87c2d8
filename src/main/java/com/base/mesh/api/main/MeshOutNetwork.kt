/*
 * Removes nodes from the mesh one at a time through a lazily created singleton. kickOut fills
 * kickOutList and starts the run. outNetworkAs sends a reset through MeshSend and arms a 10 s
 * timeout on a main-looper handler. A node finishes on a NodeResetStatusMessage from it, on a
 * disconnect when it is the directly connected node, on the timeout, or when the send fails.
 * onKickOutFinish records the outcome and schedules the next node 500 ms later. Once the queue is
 * empty, the private setOutNetworkListener reports the overall result and resets state, and
 * isKickOutStart blocks overlapping runs.
 */
package com.base.mesh.api.main

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.appid.AppIDVerification
import com.base.mesh.api.listener.MeshOutNetworkListener
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.NodeInfo
import com.telink.ble.mesh.core.message.config.NodeResetStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.LazyThreadSafetyMode

class MeshOutNetwork private constructor() : EventListener<String>, Handler.Callback {

    private var listener: MeshOutNetworkListener? = null
    /**
     * Node currently being reset. Incoming events are matched against it, and it is null before
     * the first node and after a run ends.
     */
    private var nodeInfo: NodeInfo? = null
    private val tag = "MeshOutNetwork"
    /**
     * Bound to the main looper with this as callback, so the timeout and next-node steps run in
     * handleMessage on the main thread.
     */
    private val delayHandler: Handler = Handler(Looper.getMainLooper(), this)
    private val hanKickOutTimeOut = 1
    private val hanNextKickOut = 2
    /**
     * True when the current target is the directly connected node. A disconnect then marks
     * completion, and its status message is ignored.
     */
    private var kickDirect = false
    /**
     * Pending queue whose head is the node in progress. The head is removed only in
     * onKickOutFinish, so the next step always takes index 0.
     */
    private val kickOutList = CopyOnWriteArrayList<NodeInfo>()
    /**
     * Nodes counted as removed in the current run; cleared when a run starts.
     */
    private val resultList: MutableList<NodeInfo> = ArrayList()
    private var isKickOutStart = false
    /**
     * When true, a failed or timed-out reset still counts as success, and a run may start without
     * login. It is reset to false after every run, so set it before each kickOut.
     */
    private var isSupportOutOfLine = false
    /**
     * Queue size at start, compared with resultList to decide whether every node succeeded.
     */
    private var kickOutDeviceSize = 0

    init {
        // Registered for the whole lifetime of the singleton. The disconnect listener, by
        // contrast, is added per node and removed when a run ends.
        BaseMeshApp.instance.addEventListener(NodeResetStatusMessage::class.java.name, this)
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MeshOutNetwork()
        }
    }

    fun destroy() {
        listener = null
        nodeInfo = null
        kickOutList.clear()
        resultList.clear()
        // Cancels a pending timeout or next step so no step fires after the state is cleared.
        delayHandler.removeCallbacksAndMessages(null)
        isKickOutStart = false
        isSupportOutOfLine = false
        LOGUtils.v("$tag ===========> destroy()")
    }

    /**
     * Skips a node whose meshAddress is already queued. The return inside the inline forEach and
     * run exits this whole method.
     */
    private fun addDeviceInOutNetList(nodeInfo: NodeInfo) {
        kickOutList.run {
            if (isNotEmpty()) {
                kickOutList.forEach {
                    if (nodeInfo.meshAddress == it.meshAddress) {
                        return
                    }
                }
            }
            add(nodeInfo)
        }
    }

    private fun onKickOutFinish(isResetSuccess: Boolean) {
        // Cancelled first so a late timeout cannot finish the following node twice.
        delayHandler.removeMessages(hanKickOutTimeOut)
        // With no current node, the run resumes from the queue head or ends as successful.
        if (null == nodeInfo) {
            LOGUtils.e("$tag Error! onKickOutFinish nodeInfo==null")
            if (kickOutList.isEmpty()) {
                setOutNetworkListener(true)
            } else {
                val reset = kickOutList[0]
                outNetworkAs(reset)
            }
            return
        }
        val reset = nodeInfo!!
        LOGUtils.i(
            "$tag ===========> isResetSuccess:" + isResetSuccess + " isSupportOutOfLine:" + isSupportOutOfLine +
                    " meshAddress:${reset.meshAddress} macAddress:${reset.macAddress}"
        )
        // The success path deletes the node from local mesh info and saves, so a node with
        // isSupportOutOfLine set is removed locally even without a reset reply.
        if (isResetSuccess || isSupportOutOfLine) {
            resultList.add(reset)
            BaseMeshApp.instance.meshInfoImp.removeDeviceByMeshAddress(reset.meshAddress)
            BaseMeshApp.instance.saveOrUpdate()
            listener?.onNodeOutNetworkSuccess(reset)
        } else {
            listener?.onNodeOutNetworkFail(reset)
        }
        kickOutList.remove(reset)
        delayHandler.removeMessages(hanNextKickOut)
        // Starts the next node after a 500 ms gap via handleMessage and outNetworkNext.
        delayHandler.sendEmptyMessageDelayed(hanNextKickOut, 500)
    }

    private fun outNetworkAs(nodeInfo: NodeInfo) {
        this.nodeInfo = nodeInfo
        BaseMeshApp.instance.addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this)
        val isReset = MeshSend.instance.sendNodeReset(nodeInfo)
        // Compared after the reset is sent. A directly connected target finishes on disconnect
        // instead of on its status message.
        kickDirect =
            nodeInfo.meshAddress == MeshService.getInstance().directConnectedNodeAddress
        LOGUtils.i(
            "$tag ===========> kickDirect:" + kickDirect + " isReset:" + isReset + " meshAddress:${nodeInfo.meshAddress} macAddress:${nodeInfo.macAddress} state:${nodeInfo.state} isSupportOutOfLine:" + isSupportOutOfLine
        )
        // A false return from sendNodeReset finishes the node at once as a failure, without
        // waiting for the timeout.
        if (isReset) {
            delayHandler.removeMessages(hanKickOutTimeOut)
            delayHandler.sendEmptyMessageDelayed(hanKickOutTimeOut, 10 * 1000L)
        } else {
            onKickOutFinish(false)
        }
    }

    private fun outNetworkNext() {
        if (kickOutList.isEmpty()) {
            setOutNetworkListener(true)
        } else {
            // Cleared before the next node is set; outNetworkAs assigns the new one immediately.
            nodeInfo = null
            val next = kickOutList[0]
            outNetworkAs(next)
        }
    }

    private fun starOutNetwork() {
        resultList.clear()
        kickOutDeviceSize = kickOutList.size
        LOGUtils.i(
            "$tag starOutNetwork() ===========> isLogin:" + MeshLogin.instance.isLogin() + "  size:$kickOutDeviceSize"
        )
        // Without login, the run proceeds only with isSupportOutOfLine. An empty queue or a
        // refused start reports false with an empty result.
        if (MeshLogin.instance.isLogin()) {
            if (kickOutList.isNotEmpty()) {
                val reset = kickOutList[0]
                outNetworkAs(reset)
            } else {
                setOutNetworkListener(false)
            }
        } else {
            if (isSupportOutOfLine && kickOutList.isNotEmpty()) {
                val reset = kickOutList[0]
                outNetworkAs(reset)
            } else {
                setOutNetworkListener(false)
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            hanKickOutTimeOut -> {
                LOGUtils.d("$tag -- hanKickOutTimeOut")
                onKickOutFinish(false)
            }
            hanNextKickOut -> {
                outNetworkNext()
            }
        }
        // Returning false lets Handler also run its own handleMessage after this one.
        return false
    }

    fun kickOut(nodeInfo: NodeInfo) {
        if (!AppIDVerification.instance.isVerificationPassed()) return
        // A second call during a run is ignored and only logged, with no callback.
        if (isKickOutStart) {
            LOGUtils.e("$tag kickOut() isKickOutStart true!")
            return
        }
        isKickOutStart = true
        kickOutList.clear()
        addDeviceInOutNetList(nodeInfo)
        starOutNetwork()
    }

    /**
     * 设备移除, 断开连接/收到NodeResetStatusMessage消息
     */
    override fun performed(event: Event<String>) {
        LOGUtils.v("$tag performed ===========> type:" + event.type + "  kickDirect:" + kickDirect)
        // Any disconnect counts as success for the current node, but only when that node is the
        // direct one; the disconnected address is not checked.
        if (event.type == "com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED" && event is MeshEvent) {
            if (null != nodeInfo) {
                val nodeInfo = nodeInfo!!
                LOGUtils.i("$tag performed macAddress:${nodeInfo.macAddress}  meshAddress:${nodeInfo.meshAddress}")
            } else {
                LOGUtils.w("$tag performed nodeInfo == null")
            }
            if (kickDirect)
                onKickOutFinish(true)
        } else if (event.type == NodeResetStatusMessage::class.java.name && event is StatusNotificationEvent) {
            val message = event.notificationMessage
            if (null != message && null != message.statusMessage) {
                // Success needs the reply source to be a known device whose address equals the
                // current node's, and the current node must not be the direct one.
                val peer = message.src
                val deviceInfo = BaseMeshApp.instance.meshInfoImp.getDeviceByMeshAddress(peer)
                if (null != deviceInfo) {
                    LOGUtils.i("$tag performed macAddress:${deviceInfo.macAddress}  meshAddress:${deviceInfo.meshAddress}")
                    if (null != nodeInfo) {
                        if (deviceInfo.meshAddress == nodeInfo!!.meshAddress && !kickDirect) {
                            onKickOutFinish(true)
                        }
                    } else {
                        LOGUtils.w("$tag performed nodeInfo == null")
                    }
                }
            }
        }
    }

    fun setOutNetworkListener(listener: MeshOutNetworkListener) {
        this.listener = listener
    }

    fun setSupportOutOfLine(isSupportOutOfLine: Boolean) {
        this.isSupportOutOfLine = isSupportOutOfLine
    }

    /**
     * Example: 3 queued and 3 in resultList gives true; with 2 in resultList it gives false even
     * when isAllSuccess is true. The listener receives a copy of resultList.
     */
    private fun setOutNetworkListener(isAllSuccess: Boolean) {
        BaseMeshApp.instance.removeEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this)
        LOGUtils.i(
            "$tag ===========> onKickOutFinish()  isAllSuccess:" + isAllSuccess + " isSupportOutOfLine:" + isSupportOutOfLine
                    + "  kickOutDeviceSize:" + kickOutDeviceSize + "  kickOutList：" + kickOutList.size + "  resultList：" + resultList.size
        )
        val result = mutableListOf<NodeInfo>()
        result.addAll(resultList)
        listener?.onOutNetworkFinish(isAllSuccess && result.size == kickOutDeviceSize, result)
        kickOutList.clear()
        nodeInfo = null
        isKickOutStart = false
        isSupportOutOfLine = false
    }

    /**
     * 直连节点放在最后移除
     */
    fun kickOut(nodeList: List<NodeInfo>) {
        if (!AppIDVerification.instance.isVerificationPassed()) {
            return
        }
        if (isKickOutStart) {
            LOGUtils.e("$tag kickOut() isKickOutStart true!")
            return
        }
        isKickOutStart = true
        kickOutList.clear()
        // Example: with A direct and B, C not, the queue becomes B, C, A, so the run ends with the
        // node that finishes on disconnect. If several nodes match the direct address, only the
        // last is kept.
        var direct: NodeInfo? = null
        nodeList.forEach {
            if (it.meshAddress == MeshService.getInstance().directConnectedNodeAddress) {
                direct = it
            } else {
                addDeviceInOutNetList(it)
            }
        }
        if (null != direct) {
            addDeviceInOutNetList(direct!!)
        }
        starOutNetwork()
    }

}
