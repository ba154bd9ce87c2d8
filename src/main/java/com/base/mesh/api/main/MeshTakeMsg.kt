/*
 * Routes vendor status notifications from the mesh library to one app-supplied TakeMsgListener.
 * init stores the listener, registers each response opcode with VendorMessage, and subscribes the
 * shared instance to events whose type is the VendorMessage class name. performed then logs each
 * matching notification and forwards its source and params. destroy clears the listener and
 * unsubscribes, so init must run again before messages are forwarded.
 */
package com.base.mesh.api.main

import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.listener.TakeMsgListener
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.utils.ByteUtils
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import com.telink.mesh.w1
import java.util.Locale

/**
 * 添加自定义的opcode，以接收对应命令的return消息
 */
class MeshTakeMsg private constructor() : EventListener<String> {
    private var takeMsgListener: TakeMsgListener? = null

    fun init(listener: TakeMsgListener, resOpcodes: IntArray) {
        takeMsgListener = listener
        // An empty resOpcodes array skips opcode registration, but the event subscription below
        // still happens.
        if (resOpcodes.isNotEmpty()) {
            for (opcode in resOpcodes) {
                w1.a(opcode, VendorMessage::class.java)
            }
        }
        // This key must match the type check in performed, or no notification reaches the
        // listener.
        BaseMeshApp.instance.addEventListener(
            VendorMessage::class.java.name,
            this@MeshTakeMsg
        )
    }

    override fun performed(event: Event<String>) {
        if (event.type == VendorMessage::class.java.name) {
            // The cast relies on only StatusNotificationEvent being posted under this event type.
            val statusNotificationEvent = event as StatusNotificationEvent
            val notificationMessage = statusNotificationEvent.notificationMessage
            val opcode = notificationMessage.opcode
            val source = notificationMessage.src
            var params = notificationMessage.params
            LOGUtils.i(
                "MESH==> MSG: opcode:" + getOpcode(opcode)
                        + " src:" + notificationMessage.src
                        + "  dst:" + notificationMessage.dst
                        + "  params:" + ByteUtils.toHexString(params, ",")
            )
            // Null params become an empty array, so the listener always receives a non-null array.
            if (params == null) {
                params = ByteArray(0)
            }

            //3、有数据返回
            if (null != takeMsgListener) {
                takeMsgListener!!.onTakeMsg(source, params!!)
            }
        }
    }

    internal fun getTakeMsgListener(): TakeMsgListener? {
        return takeMsgListener
    }

    fun destroy() {
        takeMsgListener = null
        BaseMeshApp.instance.removeEventListener(this@MeshTakeMsg)
    }


    /**
     * Each byte is masked to 0..255 and padded below 16, so every byte gives two hex digits; byte
     * 0x0A gives 10, gets a leading zero and prints as 0A.
     */
    private fun getOpcode(opcode: Int): String {
        val buffer = StringBuilder()
        val array = ByteUtils.intToByteArray(opcode)
        for (b in array!!) {
            if (b.toInt() and 255 < 16) {
                buffer.append("0")
            }
            buffer.append(Integer.toHexString(b.toInt() and 255))
        }
        return buffer.toString().uppercase(Locale.getDefault())
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * One shared instance, created on first access under a lock.
         */
        @get:JvmName("instance") val instance: MeshTakeMsg by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MeshTakeMsg() }
    }

}
