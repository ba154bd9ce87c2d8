/*
 * Runs a standard mesh OTA for a single node by handing the image and the node's mesh address to
 * MeshService.startGattOta. startOta stores the image and node, registers for the progress, fail
 * and success events and posts the start 500 ms later. performed forwards these events to the
 * listener set through setMeshOtaListener and ends the session through endClear.
 */
package com.base.mesh.api.main

import android.os.Handler
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.appid.AppIDVerification
import com.base.mesh.api.listener.MeshOtaListener
import com.base.mesh.api.model.NodeInfo
import com.telink.ble.mesh.entity.ConnectionFilter
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.GattOtaEvent
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.mesh.b1

/**
 * Mesh设备的升级
 */
class MeshGattOta private constructor() : EventListener<String> {

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: MeshGattOta by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MeshGattOta() }
    }

    /**
     * nodeInfo and mFirmware are set by startOta and nulled by endClear, which the delayed start
     * depends on.
     */
    private var nodeInfo: NodeInfo? = null
    private var meshOtaListener: MeshOtaListener? = null

    private var mFirmware: ByteArray? = null

    /**
     * 清除本次的升级数据
     */
    private fun endClear(disconnect: Boolean) {
        // endClear clears the session and dispatches the node-state reset event before idling
        // MeshService.
        mFirmware = null
        nodeInfo = null
        BaseMeshApp.instance.dispatchEvent(MeshEvent(this, "com.lk.ble.mesh.EVENT_TYPE_RESET_NODE_STATE", "true"))

        // The flag is true after a failure or a stop and false after a success.
        MeshService.getInstance().idle(disconnect)
    }

    private fun getHandler(): Handler {
        return BaseMeshApp.instance.delayHandler
    }

    override fun performed(event: Event<String>) {
        // Only GattOtaEvent instances are handled, since they carry the progress value.
        if (event is GattOtaEvent) {
            when (event.type) {
                "com.telink.sig.mesh.OTA_PROGRESS" -> {
                    val progress = event.progress
                    meshOtaListener?.onProgress(progress)
                }

                "com.telink.sig.mesh.OTA_FAIL" -> {
                    // State is cleared before the listener is told, and every failure is reported
                    // with code 0.
                    endClear(true)
                    meshOtaListener?.onFailed(0)
                }

                "com.telink.sig.mesh.OTA_SUCCESS" -> {
                    endClear(false)
                    meshOtaListener?.onSuccess()
                }
            }
        }
    }

    fun setMeshOtaListener(meshOtaListener: MeshOtaListener) {
        this.meshOtaListener = meshOtaListener
    }

    /**
     * The null check turns a start still pending after stopOta into a no-op, because endClear has
     * already nulled both fields.
     */
    private val onStartRunnable = Runnable {
        if (mFirmware != null && nodeInfo != null) {
            // Unlike the MCU path, the node is chosen by its mesh address with filter type 0.
            val connectionFilter = ConnectionFilter(0, nodeInfo!!.meshAddress)
            val request = b1(connectionFilter, mFirmware)
            MeshService.getInstance().startGattOta(request)
        }
    }

    fun startOta(mFirmware: ByteArray, nodeInfo: NodeInfo) {
        if (!AppIDVerification.instance.isVerificationPassed()) {
            return
        }

        this.mFirmware = mFirmware
        this.nodeInfo = nodeInfo

        MeshSend.instance.sendClear()

        BaseMeshApp.instance.addEventListener("com.telink.sig.mesh.OTA_SUCCESS", this)
        BaseMeshApp.instance.addEventListener("com.telink.sig.mesh.OTA_PROGRESS", this)
        BaseMeshApp.instance.addEventListener("com.telink.sig.mesh.OTA_FAIL", this)

        // Any earlier pending start is removed, so repeated calls within 500 ms start only once.
        getHandler().removeCallbacks(onStartRunnable)
        getHandler().postDelayed(onStartRunnable, 500L)
    }

    fun stopOta() {
        // The listener is dropped and events are unregistered before the link is idled with a
        // disconnect.
        meshOtaListener = null
        BaseMeshApp.instance.removeEventListener(this)
        endClear(true)
    }

}
