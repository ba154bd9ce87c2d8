/*
 * Keeps one shared object that starts automatic mesh proxy connection and reports when a
 * connection comes up or goes down. autoConnect() checks its preconditions and hands the request
 * to MeshService; the result arrives later as events in performed(). A login event schedules a
 * time message, then a delayed report to the one-shot callback and to the registered listeners. A
 * timeout runnable reports failure if no login arrives in time. The one-shot callback is replaced
 * after each report so the caller hears at most once, and oldConnectStatus decides whether a
 * disconnect also asks for node states to be reset.
 */
package com.base.mesh.api.main

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.AppSettings
import com.base.mesh.api.model.UnitConvert
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.AutoConnectEvent
import com.telink.ble.mesh.foundation.event.BluetoothEvent
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.mesh.g
import com.telink.mesh.t3

class MeshLogin private constructor() : EventListener<String> {
    /**
     * Set true by a login event or by a network-finish event whose desc is "true", and cleared on
     * disconnect, so the reset-node-state event with "true" is sent at most once per connected
     * session.
     */
    private var oldConnectStatus = false//上次连接状态，用于判断是否重新初始化节点状态
    /**
     * Duplicates are skipped when adding; listeners are notified in the order they were added.
     */
    private val meshLoginListenerList: MutableList<MeshLoginListener> = arrayListOf()

    /**
     * 登录监听事件
     */
    private var loginListener: ((Boolean) -> Unit) = { status: Boolean ->
        LOGUtils.d("login status $status default")
    }
    /**
     * Checked first by autoConnect(); when false no connection is started, but events are still
     * handled.
     */
    private var autoConnectEnable = true//是否允许自动重连（如果自动重连开启）
    /**
     * All delayed runnables go to this handler, so the removeCallbacks calls below can cancel
     * them.
     */
    private val handler: Handler
        get() = BaseMeshApp.instance.delayHandler

    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * The synchronized lazy creates a single instance, so the init block and its event
         * registrations run only once.
         */
        private val instanceLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MeshLogin() }

        @get:JvmName("instance") val instance: MeshLogin
            get() = instanceLazy.value
    }

    init {
        BaseMeshApp.instance.addEventListener(
            "com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN",
            this
        )
        BaseMeshApp.instance.addEventListener(
            "com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED",
            this
        )
        BaseMeshApp.instance.addEventListener(
            "com.telink.ble.mesh.MESH_EMPTY",
            this
        )
        BaseMeshApp.instance.addEventListener(
            "com.lk.ble.mesh.EVENT_TYPE_IN_NETWORK_FINISH",
            this
        )
        BaseMeshApp.instance.addEventListener(
            "com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE",
            this
        )
        // Sends the reset event with "false" at creation, while a disconnect after a connected
        // session sends it with "true".
        BaseMeshApp.instance.dispatchEvent(
            MeshEvent(
                this,
                "com.lk.ble.mesh.EVENT_TYPE_RESET_NODE_STATE",
                false.toString()
            )
        )
    }

    /**
     * 蓝牙连接失败
     */
    private fun listenerLoginFail() {
        // The callback gets false, then is replaced by a logging-only lambda, so a later report
        // cannot reach the caller again.
        loginListener(false)
        loginListener = { status: Boolean ->
            LOGUtils.d("login status $status listenerLoginFail")
        }
    }

    /**
     * 蓝牙连接成功
     */
    private fun listenerLoginSuccess() {
        // The callback gets true, then is replaced by a no-op for the same reason as on failure.
        loginListener(true)
        loginListener = {}
    }

    /**
     * 自动连接超时
     */
    private val connectOutTimeRunnable: Runnable = Runnable {
        // Posted by autoConnect(outTime, …) and cancelled by a login event or
        // stopAutoConnectListener(), so it fires only if no login arrives within outTime.
        listenerLoginFail()
    }

    /**
     * 自动重新连接成功
     */
    private val listenerLoginConnectRunnable = Runnable {
        // The one-shot callback is told first, then every registered listener.
        listenerLoginSuccess()
        postMeshLoginListenerConnected()
    }

    /**
     * 蓝牙状态改变
     */
    private val onBluetoothOpenRunnable = Runnable {
        // Runs 1000 ms after Bluetooth turns on; the service is taken out of idle before
        // auto-connect is tried.
        MeshService.getInstance().idle(false)
        autoConnect()
    }

    fun setAutoConnectEnable(isEnable: Boolean) {
        autoConnectEnable = isEnable
    }

    /**
     * 自动连接
     */
    fun autoConnect(): Boolean {
        // Three gates in order: enabled, at least one node with state 2, not already logged in. A
        // false result means no attempt was started, which includes the already-logged-in case.
        if (!autoConnectEnable) {
            LOGUtils.e("Error! autoConnect() autoConnectEnable:false")
            return false
        }
        if (!haveInNetWorkDevices()) {
            LOGUtils.e("Error! autoConnect() nodes.isEmpty()")
            return false
        }
        if (isLogin()) {
            LOGUtils.d("autoConnect() isLogin true")
            return false
        }
        LOGUtils.i("main auto connect")
        // Returning true only means the request was handed to MeshService; success or failure
        // comes later through performed().
        MeshService.getInstance().autoConnect(g())
        return true
    }

    /**
     * 自动连接
     */
    fun autoConnect(outTime: Long, loginListener: (Boolean) -> Unit): Boolean {
        // The callback is stored before any check; if autoConnect() refuses, it is not called now
        // and no timeout is posted.
        this.loginListener = loginListener
        if (isLogin()) {
            // Already logged in: the callback gets true at once and no timeout is started.
            listenerLoginSuccess()
            return true
        }
        val result = autoConnect()
        if (result) {
            // Removing first keeps a single pending timeout, so a second call with outTime 10000
            // restarts a fresh 10 s window.
            handler.removeCallbacks(connectOutTimeRunnable)
            handler.postDelayed(connectOutTimeRunnable, outTime)
        }
        return result
    }

    /**
     * 是否连接成功
     */
    fun isLogin(): Boolean {
        return MeshService.getInstance().isProxyLogin
    }

    /**
     * 事件回调
     */
    override fun performed(event: Event<String>) {
        if (event is AutoConnectEvent) {
            if (event.type == "com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN") {
                oldConnectStatus = true
                // The delay is 1500 ms when the node publish flag is set and
                // refreshNodeInfoState() returns true, otherwise 500 ms. The connected report then
                // follows at time + 500, which is 2000 ms or 1000 ms.
                val time = if (MeshService.getInstance().meshConfigure.nodePublishSupport) {
                    if (MeshSend.instance.refreshNodeInfoState()) {
                        1500L
                    } else {
                        500L
                    }
                } else {
                    500L
                }
                sendTimeStatus(time)
                LOGUtils.i("连接结果：LOGIN_STATUS_CONNECT")
                // Cancelling the timeout here keeps a login that came in time from being reported
                // as a failure.
                handler.removeCallbacks(connectOutTimeRunnable)
                handler.removeCallbacks(listenerLoginConnectRunnable)
                // Removing before posting means repeated login events leave only one pending
                // success report.
                handler.postDelayed(listenerLoginConnectRunnable, time + 500)
                return
            }
        } else if (event is MeshEvent) {
            when (event.type) {
                "com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED" -> {
                    LOGUtils.i("连接结果：LOGIN_STATUS_DISCONNECTED  oldConnectStatus:$oldConnectStatus")
                    // Drops a pending success report, so a link lost during the delay is never
                    // reported as connected; the timeout runnable is left as it is.
                    handler.removeCallbacks(listenerLoginConnectRunnable)
                    MeshSend.instance.sendClear()
                    AppSettings.ONLINE_STATUS_ENABLE = false
                    if (oldConnectStatus) {
                        oldConnectStatus = false
                        //需要重新初始化节点状态
                        BaseMeshApp.instance.dispatchEvent(
                            MeshEvent(
                                this,
                                "com.lk.ble.mesh.EVENT_TYPE_RESET_NODE_STATE",
                                true.toString()
                            )
                        )
                    }
                    // Registered listeners hear every disconnect, whatever oldConnectStatus was.
                    postMeshLoginListenerDisconnect()
                    return
                }
                "com.telink.ble.mesh.MESH_EMPTY" -> {
                    LOGUtils.i("连接结果：EVENT_TYPE_MESH_EMPTY")
                    return
                }
                "com.lk.ble.mesh.EVENT_TYPE_IN_NETWORK_FINISH" -> {
                    // Only the exact string "true" sets the flag; any other desc leaves it
                    // unchanged.
                    if (event.desc == "true") {
                        oldConnectStatus = true
                    }
                    LOGUtils.i("EVENT_TYPE_IN_NETWORK_FINISH  ${event.desc == "true"} oldConnectStatus:$oldConnectStatus")
                    return
                }
            }
        } else if (event is BluetoothEvent) {
            when (event.state) {
                BluetoothAdapter.STATE_ON -> {
                    handler.removeCallbacks(onBluetoothOpenRunnable)
                    // Re-posting delays the reconnect until 1000 ms after the latest STATE_ON.
                    handler.postDelayed(onBluetoothOpenRunnable, 1000L)
                    return
                }
                BluetoothAdapter.STATE_OFF -> {
                    // A pending reconnect from an earlier STATE_ON is cancelled when Bluetooth
                    // goes off.
                    handler.removeCallbacks(onBluetoothOpenRunnable)
                    MeshSend.instance.sendClear()
                    return
                }
            }
        }
    }

    /**
     * 添加连接状态改变监听
     */
    fun addLoginListener(loginListener: MeshLoginListener) {
        if (!meshLoginListenerList.contains(loginListener)) {
            meshLoginListenerList.add(loginListener)
        }
    }

    fun removeLoginListener(loginListener: MeshLoginListener) {
        synchronized(meshLoginListenerList) {
            meshLoginListenerList.remove(loginListener)
        }
    }

    /**
     * [setAutoConnectFilterDevicesList]
     * 设置自动连接过滤节点列表
     */
    fun setAutoConnectFilterDevicesList(filterDevicesList: MutableList<String>) {
        MeshService.getInstance().setAutoConnectFilterDevicesList(filterDevicesList)
    }

    /**
     * [clearAutoConnectFilterDevicesList]
     * 自动连接时，需要强制连接，清空过滤列表
     */
    fun clearAutoConnectFilterDevicesList() {
        MeshService.getInstance().clearAutoConnectFilterDevicesList()
    }

    /**
     * [disconnect]
     * 断开连接
     */
    fun disconnect() {
        // The callback and timeout are cleared first, so the caller is told neither success nor
        // failure afterwards; registered listeners are unaffected.
        stopAutoConnectListener()
        MeshService.getInstance().idle(true)
    }

    /**
     * [sendTimeStatus]
     * 延迟
     */
    private fun sendTimeStatus(delayMillis: Long) {
        // Posted from the login event with a delay of 500 or 1500 ms. It builds a message from the
        // current TAI time, the zone offset and the default app key index, and sends it through
        // MeshService.
        handler.postDelayed({
            //本地时间设置
            val taiTime = MeshUtils.getTaiTime()
            val zoneOffset = UnitConvert.getZoneOffset()
            val msgTime = t3.a(
                0xFFFF,
                BaseMeshApp.instance.meshInfoImp.getDefaultAppKeyIndex(), taiTime, zoneOffset, 1
            )
            msgTime.b(false)
            MeshService.getInstance().sendMeshMessage(msgTime)
        }, delayMillis)
    }

    /**
     * 某一节点已连接上网络
     */
    fun haveInNetWorkDevices(): Boolean {
        // Returns true at the first node with state 2. An empty list logs and returns false; a
        // non-empty list with no such node returns false without logging.
        val nodes = BaseMeshApp.instance.meshInfoImp.nodes
        if (nodes.isEmpty()) {
            LOGUtils.e("Error! autoConnect() nodes.isEmpty()")
            return false
        } else {
            for (node in nodes) {
                if (node.state == 2) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * [stopAutoConnectListener]
     * 停止自动连接监听（不影响自动连接）
     */
    fun stopAutoConnectListener() {
        // The MeshService auto-connection itself keeps running; only the caller's callback and its
        // timeout are dropped.
        this.loginListener = {}
        handler.removeCallbacks(connectOutTimeRunnable)
    }

    private fun postMeshLoginListenerConnected() {
        // Reached only from the delayed success runnable, after the time message has been
        // scheduled.
        meshLoginListenerList.forEach {
            it.onMeshConnected()
        }
    }

    private fun postMeshLoginListenerDisconnect() {
        meshLoginListenerList.forEach {
            it.onMeshDisconnect()
        }
    }
}
