/*
 * Tracks the on/off status of mesh nodes and the publication setup of one node at a time, and
 * passes status changes to registered listeners as lists of mesh addresses. On first use, the
 * singleton registers itself for three event types, and performed handles node status changes,
 * model publication status replies and reset requests. refreshNodeInfoState marks nodes as
 * unknown, keeps them in offLineNodeList until they answer, and schedules a timeout that reports
 * the nodes still pending. configNodePublishState stores the node and listener, sends the request
 * and starts a 5-second timeout that only a successful publication reply cancels. Both timers run
 * on the shared delay handler from BaseMeshApp.
 */
package com.base.mesh.api.main

import android.os.Handler

import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.listener.ConfigNodePublishStateListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.NodeStatusChangedEvent
import com.base.mesh.api.model.PublishModel
import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import com.telink.ble.mesh.util.MeshLogger
import com.telink.mesh.w

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.LazyThreadSafetyMode

/**
 * 设备开关状态
 * 设备开关状态的单例类  用于控制设备的状态，发送状态至本地，控制是否查询设备，已查询过的设备不再查询，获取设备上报的状态（当前开关灯状态与配置信息）
 */
class MeshNodeStatusChange private constructor() : EventListener<String> {

    /**
     * The instance is created lazily under a synchronized lock, so the event registration in init
     * runs once, on first access.
     */
    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: MeshNodeStatusChange by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MeshNodeStatusChange() }
    }

    /**
     * Duplicates are blocked in addNodeStatusChangeListener, and listeners are notified in the
     * order they were added.
     */
    private val listenerList: ArrayList<NodeStatusChangeListener> = arrayListOf()
    /**
     * Holds the nodes still waiting for a status reply since the last reset. Iteration works on a
     * snapshot, so removeOffLineNode can remove entries inside its loop.
     */
    private var offLineNodeList = CopyOnWriteArrayList<NodeInfo>()
    /**
     * The node whose publication request is pending. It is cleared on a successful reply or on
     * destroy, and the config timeout reads it to report failure.
     */
    private var nowConfigNode: NodeInfo? = null
    /**
     * Replaced by each configNodePublishState call and not cleared by destroy.
     */
    private var configNodePublishStateListener: ConfigNodePublishStateListener? = null

    /**
     * Read again on each access, so the timers always use BaseMeshApp's current delayHandler.
     */
    private val handler: Handler
        get() = BaseMeshApp.instance.delayHandler

    init {
        BaseMeshApp.instance.addEventListener("com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED", this)
        BaseMeshApp.instance.addEventListener(ModelPublicationStatusMessage::class.java.name, this)
        BaseMeshApp.instance.addEventListener("com.lk.ble.mesh.EVENT_TYPE_RESET_NODE_STATE", this)
    }

    /**
     * Each listener gets its own new list of mesh addresses. For example, nodes with meshAddress 2
     * and 5 reach every listener as [2, 5]. If there are no listeners or no nodes, it only logs an
     * error.
     */
    private fun postListener(nodes: List<NodeInfo>) {
        if (listenerList.isNotEmpty() && nodes.isNotEmpty()) {
            for (listener in listenerList) {
                val macList = arrayListOf<Int>()
                for (device in nodes) {
                    LOGUtils.v("MeshNodeStatusChange postListener macAddress:${device.macAddress}  meshAddress:${device.meshAddress} onOff:${device.onOff}")
                    macList.add(device.meshAddress)
                }
                listener.onNodeStatusChange(macList)
            }
        } else {
            LOGUtils.e("MeshNodeStatusChange postListener Error! listenerList.size:" + listenerList.size + "  nodes.size:" + nodes.size)
        }
    }

    /**
     * Removes every entry that has the given address, not just the first one.
     */
    private fun removeOffLineNode(meshAddress: Int) {
        if (offLineNodeList.isNotEmpty()) {
            for (node in offLineNodeList) {
                if (node.meshAddress == meshAddress) {
                    offLineNodeList.remove(node)
                }
            }
        }
    }

    /**
     * 重置所有信息
     */
    private fun resetNodeState(isPostListener: Boolean) {
        LOGUtils.i("MeshNodeStatusChange resetNodeState() -- isPostListener:$isPostListener")
        // The pending refresh timeout is cancelled first, so an earlier schedule cannot report the
        // list while it is being rebuilt.
        handler.removeCallbacks(refreshNodeInfoStateTimeOutRunnable)
        offLineNodeList.clear()
        for (device in BaseMeshApp.instance.meshInfoImp.nodes) {
            // Nodes with state -1 are skipped and never added to the pending list. All other nodes
            // get onOff -1 and zero lum and temp until they report.
            if (device.state != -1) {
                device.onOff = -1
                device.lum = 0
                device.temp = 0
                offLineNodeList.add(device)
            }
        }
        // Saved before listeners are notified, so listeners see the reset values.
        BaseMeshApp.instance.saveOrUpdate()
        if (isPostListener) {
            postListener(offLineNodeList)
        }
    }

    fun addNodeStatusChangeListener(listener: NodeStatusChangeListener) {
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
        }
    }

    /**
     * Returns the send result. A second call replaces the node and listener and restarts the
     * 5-second timeout, so only the latest request can time out.
     */
    fun configNodePublishState(
        isOn: Boolean,
        nodeInfo: NodeInfo,
        configNodePublishStateListener: ConfigNodePublishStateListener?
    ): Boolean {
        this.configNodePublishStateListener = configNodePublishStateListener
        nowConfigNode = nodeInfo
        LOGUtils.d("MeshNodeStatusChange configNodePublishState -- macAddress:" + nodeInfo.macAddress + " meshAddress:" + nodeInfo.meshAddress)
        handler.removeCallbacks(configNodeInfoStateTimeOutRunnable)
        handler.postDelayed(configNodeInfoStateTimeOutRunnable, 5000)
        return MeshSend.instance.configNodePublishState(isOn, nodeInfo)
    }

    /**
     * Does not clear offLineNodeList or configNodePublishStateListener.
     */
    fun destroy() {
        LOGUtils.d("MeshNodeStatusChange destroy()")
        nowConfigNode = null
        handler.removeCallbacks(configNodeInfoStateTimeOutRunnable)
        handler.removeCallbacks(refreshNodeInfoStateTimeOutRunnable)
        listenerList.clear()
    }

    override fun performed(event: Event<String>?) {
        if (event == null) {
            return
        }
        LOGUtils.v("MeshNodeStatusChange performed ==> " + event.type)
        if (event.type == "com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED") {
            // Events of this type that are not NodeStatusChangedEvent are ignored without logging.
            val mesh = event as? NodeStatusChangedEvent ?: return
            val node = mesh.nodeInfo
            if (null != node) {
                val device =
                    BaseMeshApp.instance.meshInfoImp.getDeviceByMeshAddress(node.meshAddress)
                if (null != device) {
                    LOGUtils.d("MeshNodeStatusChange EVENT_TYPE_NODE_STATUS_CHANGED ==> mac:" + device.macAddress + " meshAddress:" + device.meshAddress + " OnOff:" + device.onOff)
                    // A node whose onOff is still -1 stays in the pending list but is still
                    // reported to listeners.
                    if (device.onOff != -1) {
                        removeOffLineNode(device.meshAddress)
                    }
                    postListener(arrayListOf(device))
                } else {
                    // Nodes unknown to meshInfoImp are only dropped from the pending list, and no
                    // listener is notified.
                    removeOffLineNode(node.meshAddress)
                }
            }
        } else if (event.type == ModelPublicationStatusMessage::class.java.name) {
            val statusEvent = event as? StatusNotificationEvent ?: return
            val notificationMessage = statusEvent.notificationMessage
            if (null == notificationMessage) {
                LOGUtils.w("MeshNodeStatusChange performed -- notificationMessage == null")
                return
            }
            val statusMessage = notificationMessage.statusMessage
            if (null == statusMessage) {
                LOGUtils.w("MeshNodeStatusChange performed -- statusMessage == null")
                return
            }
            val modelPublicationStatusMessage = statusMessage as ModelPublicationStatusMessage
            // Any status other than w.SUCCESS.code leaves the config timeout running, so the
            // listener later gets false.
            if (modelPublicationStatusMessage.status != w.SUCCESS.code.toByte()) {
                LOGUtils.w("MeshNodeStatusChange performed -- message.status:" + modelPublicationStatusMessage.status)
                return
            }
            // The device is looked up by the reply's source address, not by nowConfigNode.
            val device = BaseMeshApp.instance.meshInfoImp.getDeviceByMeshAddress(notificationMessage.src)
            val publication = modelPublicationStatusMessage.publication
            if (device == null || publication == null) {
                return
            }
            // Returns before the timeout is cancelled, so a set status for an already configured
            // device leaves the pending timeout to report failure.
            if (device.publishModel != null && publication.publishAddress != 0) {
                LOGUtils.d("MeshNodeStatusChange performed -- macAddress:" + device.macAddress + " meshAddress:" + device.meshAddress + " 已配置过")
                return
            }
            nowConfigNode = null
            LOGUtils.i("MeshNodeStatusChange performed -- macAddress:" + device.macAddress + " meshAddress:" + device.meshAddress + "  onOff:" + device.onOff)
            handler.removeCallbacks(configNodeInfoStateTimeOutRunnable)
            var publishModel: PublishModel? = null
            // A non-zero publish address means publication is set: onOff becomes 1 and the model
            // comes from MeshSend. Zero means it was removed: onOff becomes -1 and publishModel is
            // null.
            if (modelPublicationStatusMessage.publication.publishAddress != 0) {
                device.onOff = 1
                publishModel = MeshSend.instance.getPubModel(device)
            } else {
                device.onOff = -1
            }
            device.publishModel = publishModel
            BaseMeshApp.instance.saveOrUpdate()
            // Reports success with the address of the replying device.
            configNodePublishStateListener?.onComplete(true, device.meshAddress)
        } else if (event is MeshEvent) {
            // Only the reset event is handled. Its desc must be exactly "true" for listeners to be
            // notified after the reset.
            when (event.type) {
                "com.lk.ble.mesh.EVENT_TYPE_RESET_NODE_STATE" -> resetNodeState(event.desc == "true")
                else -> {}
            }
        }
    }

    /**
     * Runs 5 s after configNodePublishState unless a successful reply cancels it. If nowConfigNode
     * was cleared, it reports nothing.
     */
    private val configNodeInfoStateTimeOutRunnable = Runnable {
        LOGUtils.e("MeshNodeStatusChange -- configNodeInfoState time out")
        val device = nowConfigNode ?: return@Runnable
        configNodePublishStateListener?.onComplete(
            false,
            device.meshAddress
        )
    }

    /**
     * Runs when the refresh window ends and reports only the nodes that never answered. If every
     * node replied, nothing is posted.
     */
    private val refreshNodeInfoStateTimeOutRunnable = Runnable {
        LOGUtils.v("MeshNodeStatusChange -- offLineNodeList.size:" + offLineNodeList.size)
        if (offLineNodeList.isNotEmpty()) {
            postListener(offLineNodeList)
        }
    }

    /**
     * 刷新所有设备状态（当前开关灯状态）
     */
    fun refreshNodeInfoState(): Boolean {
        // The reset and the timer happen only when the refresh send succeeds. Otherwise it returns
        // false and leaves the state unchanged.
        if (MeshSend.instance.refreshNodeInfoState()) {
            resetNodeState(false)
            handler.removeCallbacks(refreshNodeInfoStateTimeOutRunnable)
            // 超时时间按设备数量计算，限制在 6 秒到 60 秒之间
            var resNodeStateOutTime =  BaseMeshApp.instance.meshInfoImp.nodes.size * 500L
            // For example, 20 nodes give 10000 ms. 4 nodes give 2000 ms, which is raised to 6000
            // ms. 200 nodes give 100000 ms, which is capped at 60000 ms.
            if (resNodeStateOutTime < 6000L) {
                resNodeStateOutTime = 6000L
            }
            if (resNodeStateOutTime > 60000L) {
                resNodeStateOutTime = 60000L
            }
            LOGUtils.i("MeshNodeStatusChange refreshNodeInfoState() -- resNodeStateOutTime:$resNodeStateOutTime")
            handler.postDelayed(refreshNodeInfoStateTimeOutRunnable, resNodeStateOutTime)
            return true
        }
        return false
    }

    fun removeNodeStatusChangeListener(listener: NodeStatusChangeListener) {
        // Locks on listenerList, but addNodeStatusChangeListener and postListener do not take this
        // lock.
        synchronized(listenerList) {
            if (listenerList.contains(listener)) {
                listenerList.remove(listener)
            }
        }
    }

    fun setNodePublishModel(isSet: Boolean, nodeInfo: NodeInfo): Boolean {
        // Only changes the local record; no mesh message is sent. Returns false when MeshSend has
        // no publish model for the node.
        var publishModel: PublishModel? = MeshSend.instance.getPubModel(nodeInfo)
        if (publishModel == null) {
            return false
        }
        val publishAddress: Int
        if (!isSet) {
            MeshLogger.log("remove publishModel")
            publishAddress = 0
        } else {
            MeshLogger.log("set publishModel")
            publishAddress = publishModel.address
        }
        // If isSet is true but the model's address is 0, it is treated as a removal: onOff becomes
        // -1 and publishModel becomes null.
        if (publishAddress != 0) {
            nodeInfo.onOff = 1
        } else {
            nodeInfo.onOff = -1
            publishModel = null
        }
        nodeInfo.publishModel = publishModel
        BaseMeshApp.instance.saveOrUpdate()
        return true
    }
}
