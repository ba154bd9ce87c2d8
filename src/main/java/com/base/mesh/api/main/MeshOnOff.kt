/*
 * Toggles the on/off state of one stored node, first logging in through MeshLogin auto-connect
 * when there is no session, then sends the value returned by j2.a through MeshService. One
 * callback, set with setOnOffListener, fires on node status change, disconnect, mesh reset and a
 * failed auto-connect. Events are registered at construction, so destroy should be called once the
 * instance is no longer used.
 */
package com.base.mesh.api.main

import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.appid.AppIDVerification
import com.base.mesh.api.model.AppSettings
import com.base.mesh.api.model.NodeInfo
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.mesh.j2

class MeshOnOff : EventListener<String> {

    /**
     * Stored so the private setOnOff can still reach the node after the asynchronous auto-connect
     * completes.
     */
    private var nodeInfo: NodeInfo? = null
    private var listener: () -> Unit = {}

    init {
        BaseMeshApp.instance.addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this)
        BaseMeshApp.instance.addEventListener("com.telink.sig.mesh.EVENT_TYPE_MESH_RESET", this)
        BaseMeshApp.instance.addEventListener(
            "com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED",
            this
        )
    }

    fun destroy() {
        BaseMeshApp.instance.removeEventListener(this)
    }

    override fun performed(event: Event<String>) {
        when (event.type) {
            "com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED", "com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", "com.telink.sig.mesh.EVENT_TYPE_MESH_RESET" -> {
                listener.invoke()
            }
        }
    }

    fun setOnOff(nodeInfo: NodeInfo) {
        this.nodeInfo = nodeInfo
        if (MeshLogin.instance.isLogin()) {
            setOnOff()
        } else {
            MeshLogin.instance.autoConnect(15000L) { succ ->
                if (succ) {
                    setOnOff()
                } else {
                    // A failed connect fires the same callback as a status change, so the caller
                    // cannot tell the two apart.
                    listener.invoke()
                }
            }
        }
    }

    fun setOnOffListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Returns with no callback when verification fails, no node is stored, or onOff is -1.
     */
    private fun setOnOff() {
        if (!AppIDVerification.instance.isVerificationPassed()) return
        nodeInfo?.let { info ->
            if (info.onOff == -1) return
            // Flips the state: 0 becomes 1, and any other value except -1 (for example 1) becomes
            // 0.
            val onOff = if (info.onOff == 0) 1 else 0
            val defaultAppKeyIndex = BaseMeshApp.instance.meshInfoImp.getDefaultAppKeyIndex()
            // "xor true" negates the flag. With ONLINE_STATUS_ENABLE false, both values are 1 and
            // the fourth argument is true. With it true, both are 0.
            val responseMax =
                if (AppSettings.ONLINE_STATUS_ENABLE xor true) 1 else 0x00
            val retryCnt =
                if (AppSettings.ONLINE_STATUS_ENABLE xor true) 1 else 0x00
            val opc = j2.a(
                info.meshAddress,
                defaultAppKeyIndex,
                onOff,
                (responseMax != 0),
                retryCnt
            )
            MeshService.getInstance().sendMeshMessage(opc)
        }
    }
}
