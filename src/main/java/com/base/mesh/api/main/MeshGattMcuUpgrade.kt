/*
 * Runs a firmware upgrade for a node's MCU over a direct GATT link to one node, chosen by its MAC
 * address. startUpgrade registers for mesh connection and notification events and starts the
 * connection. After CONNECT_SUCCESS, performed enables notifications and sends the start frame.
 * Each device reply then reaches onNotify, which sends the next firmware packages through
 * sendOnePackage and sendData. The device can switch to a windowed protocol in which it sets the
 * package size and burst length and can ask for a resend. Progress, pages and timers live in
 * shared fields, and every ending path calls clear.
 */
package com.base.mesh.api.main

import android.os.Handler
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.appid.AppIDVerification
import com.base.mesh.api.listener.MeshOtaListener
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.utils.ByteUtils
import com.telink.ble.mesh.entity.ConnectionFilter
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.GattNotificationEvent
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.util.Arrays
import com.telink.mesh.c1
import com.telink.mesh.w3
import com.telink.mesh.z0
import java.util.UUID
import kotlin.math.ceil

/**
 * 蓝牙Mesh设备（MCU）的升级
 */
class MeshGattMcuUpgrade private constructor() : EventListener<String> {

    /**
     * A single shared instance is created lazily under a lock, and getInstance exposes it to Java
     * callers.
     */
    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: MeshGattMcuUpgrade by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MeshGattMcuUpgrade() }

        /**
         * Notifications are only accepted from this service and characteristic pair, and every
         * write goes to it.
         */
        private const val MCU_UUID_SERVER = "0000fff0-0000-1000-8000-00805f9b34fb"
        private const val MCU_UUID_CHAR = "0000fff3-0000-1000-8000-00805f9b34fb"

        /**
         * The timeouts are in milliseconds: 60 s from startUpgrade until the link is up, 30 s for
         * the first reply after the start frame, and 6 s between old-protocol packages.
         */
        private const val START_TIME_OUT = 60000L
        private const val SEND_DATA_TIME_OUT_FIRST = 30000L
        private const val DEF_SEND_DATA_TIME_OUT = 6000L

        /**
         * By default each package carries 64 firmware bytes and the device answers each package,
         * until a 0xBB 0x50 window notification overrides both values.
         */
        private const val DEF_PKG_DATA_SIZE = 64
        private const val DEF_DATA_RES_PKG = 1

        private const val CONNECT_RETRY_MAX = 3
    }

    /**
     * The success paths check and clear this flag, so the delayed success and the success on link
     * drop cannot both report.
     */
    var isMcuUpgradeIng = false

    private var listener: MeshOtaListener? = null

    private var version = 0
    private var pagCount = 0
    private var sendIndex = 0
    private var connectRetryIndex = CONNECT_RETRY_MAX

    /**
     * startUpgrade replaces the image, and clear leaves it in place.
     */
    private var mFirmware = byteArrayOf(0)

    /**
     * This flag becomes true once a 0xBB 0x50 frame arrives, and it then selects the windowed send
     * path in onNotify and sendData.
     */
    private var isNewAgreement = false
    private var pagDataSize = DEF_PKG_DATA_SIZE
    private var dataResPackage = DEF_DATA_RES_PKG
    private var newAgmSendTimes = 0//根据 pagCount 和 dataResPackage 计算

    /**
     * The runnables are kept as fields so that removeCallbacks can cancel the same instance that
     * was posted; 14 marks a timeout before the link is up and 15 a timeout while waiting for a
     * reply.
     */
    private val startTimeOutRunnable = Runnable { failed(14) }

    private val sendTimeOutRunnable = Runnable { failed(15) }

    /**
     * clear dispatches the node-state reset event, stops event delivery to this object, cancels
     * both timeouts and restores counters and protocol parameters to their defaults; it calls no
     * listener method.
     */
    private fun clear() {
        BaseMeshApp.instance.dispatchEvent(MeshEvent(this, "com.lk.ble.mesh.EVENT_TYPE_RESET_NODE_STATE", "true"))
        BaseMeshApp.instance.removeEventListener(this)
        getHandler().removeCallbacks(startTimeOutRunnable)
        getHandler().removeCallbacks(sendTimeOutRunnable)
        version = 0
        pagCount = 0
        sendIndex = 0
        connectRetryIndex = CONNECT_RETRY_MAX

        isNewAgreement = false
        pagDataSize = DEF_PKG_DATA_SIZE
        dataResPackage = DEF_DATA_RES_PKG
        newAgmSendTimes = 0

        isMcuUpgradeIng = false
    }

    /**
     * 使能远端设备通知
     */
    private fun enableMcuNotify() {
        // The first request asks for notifications on the MCU characteristic.
        val notifyRequest = c1.b()
        notifyRequest.a = UUID.fromString(MCU_UUID_SERVER)
        notifyRequest.b_3 = UUID.fromString(MCU_UUID_CHAR)
        notifyRequest.d = c1.b.ENABLE_NOTIFY
        MeshService.getInstance().sendGattRequest(notifyRequest)

        val enableNotifyRequest = c1.b()
        //服务
        enableNotifyRequest.a = UUID.fromString(MCU_UUID_SERVER)
        enableNotifyRequest.b_3 = UUID.fromString(MCU_UUID_CHAR)
        //描述
        enableNotifyRequest.c = w3.l
        // The value 1,0, written as a descriptor, is the little-endian value that BLE uses in a
        // client configuration descriptor to switch notifications on.
        enableNotifyRequest.e = byteArrayOf(1, 0)
        enableNotifyRequest.d = c1.b.WRITE_DESCRIPTOR
        MeshService.getInstance().sendGattRequest(enableNotifyRequest)
    }

    /**
     * Every failure path ends here, so the listener is told once and then the timers and the event
     * registration are dropped.
     */
    private fun failed(stat: Int) {
        LOGUtils.e("MCU failed ==> errorCode:$stat")
        listener?.onFailed(stat)
        clear()
    }

    private fun getHandler(): Handler {
        return BaseMeshApp.instance.delayHandler
    }

    private fun onNotify(serviceUUID: UUID, charUUID: UUID, data: ByteArray) {
        if (serviceUUID.toString() == MCU_UUID_SERVER && charUUID.toString() == MCU_UUID_CHAR) {
            LOGUtils.i("MCU NOTY===>：UUID:$charUUID data:${Arrays.bytesToHexString(data, " ")}")
            // Frames under 3 bytes carry no result code and are ignored rather than treated as
            // errors.
            if (data.isEmpty() || data.size < 3) {
                return
            }
            // A 0xBB 0x40 frame is the device's reply to data, with its result code in byte 2.
            if (ByteUtils.byteToInt(data[0]) == 0xBB && ByteUtils.byteToInt(data[1]) == 0x40) {
                val resultCode = ByteUtils.byteToInt(data[2])
                when (resultCode) {
                    85 -> {//0x55：继续发送固件数据
                        if (isNewAgreement) {
                            sendNewAgmFirmwareData()
                        } else {
                            sendOldAgmFirmwareData()
                        }
                    }
                    3 -> {//新协议的重发指令
                        if (data.size >= 5) {
                            val resData = byteArrayOf(data[3], data[4])
                            // The two bytes after the code replace sendIndex, so sending resumes
                            // from the package the device asks for.
                            sendIndex = ByteUtils.byteArrayToInt(resData)

                            LOGUtils.e("MCU重发 ===> sendIndex: $sendIndex")
                            // The resend index must fall in 0 until pagCount, otherwise the
                            // upgrade fails. With pagCount 10, indices 0..9 are accepted.
                            if (sendIndex in 0 until pagCount) {
                                sendNewAgmFirmwareData()
                            } else {
                                failed(18)
                            }
                        } else {
                            // A resend frame too short to hold an index fails with code 3.
                            failed(resultCode)
                        }
                    }
                    else -> {
                        // Any other result code is passed on unchanged as the failure code.
                        failed(resultCode)
                    }
                }
            } else if (ByteUtils.byteToInt(data[0]) == 0xBB && ByteUtils.byteToInt(data[1]) == 0x50) {
                //新协议的数据窗口指令
                isNewAgreement = true
                // isNewAgreement is already set even if the frame is too short, but the window
                // values are only read and sending only restarts when all 12 bytes are present.
                if (data.size >= 12) {
                    pagDataSize = ByteUtils.byteArrayToInt(byteArrayOf(data[2], data[3]))//新协议分包长度2Byte

                    pagCount = ByteUtils.byteArrayToInt(byteArrayOf(data[4], data[5]))//新协议需要总分包数

                    dataResPackage = ByteUtils.byteArrayToInt(byteArrayOf(data[6], data[7]))//新协议响应分包的数量

                    // For example, a pagCount of 10 and a dataResPackage of 4 give ceil(2.5) = 3
                    // rounds.
                    newAgmSendTimes = ceil((pagCount.toFloat() / dataResPackage)).toInt()//新协议需要SendTimes轮次

                    LOGUtils.i("MCU NOTY==> pagDataSize:$pagDataSize  pagCount:$pagCount  dataResPackage:$dataResPackage  newAgmSendTimes:$newAgmSendTimes")

                    sendNewAgmFirmwareData()
                }
            }
        }

    }

    /**
     * 发送mcu升级单独的数据
     */
    private fun sendData(cmdBytes: ByteArray, data: ByteArray, checkNumBytes: ByteArray): Boolean {
        // The frame is the command bytes, then the payload, then the checksum, with no length
        // prefix.
        val bytes = ByteArray(cmdBytes.size + data.size + checkNumBytes.size)
        System.arraycopy(cmdBytes, 0, bytes, 0, cmdBytes.size)
        System.arraycopy(data, 0, bytes, cmdBytes.size, data.size)
        System.arraycopy(checkNumBytes, 0, bytes, cmdBytes.size + data.size, checkNumBytes.size)

        val request = c1.b()
        request.a = UUID.fromString(MCU_UUID_SERVER)
        request.b_3 = UUID.fromString(MCU_UUID_CHAR)
        request.e = bytes
        request.d = c1.b.WRITE_NO_RESPONSE
        // The field h is set to 20 only on the windowed path.
        if (isNewAgreement) {
            request.h = 20L
        }
        // A rejected request fails with code 16 and returns false, so callers stop their send
        // loops.
        return if (MeshService.getInstance().sendGattRequest(request)) {
            true
        } else {
            failed(16)
            false
        }
    }

    /**
     * Each device reply triggers one burst of up to dataResPackage packages, and the upgrade
     * succeeds once sendIndex reaches pagCount.
     */
    private fun sendNewAgmFirmwareData() {
        getHandler().removeCallbacks(sendTimeOutRunnable)
        if (sendIndex >= pagCount) {
            val p = (sendIndex.toFloat() / pagCount * 100).toInt()
            listener?.onProgress(p)
            listener?.onSuccess()
            clear()
        } else {
            var p = (sendIndex.toFloat() / pagCount * 100).toInt()
            listener?.onProgress(p)
            var i = 0
            // With dataResPackage 4, sendOnePackage runs up to 4 times, and it stops sooner if a
            // send fails.
            while (sendOnePackage() && i < dataResPackage - 1) {
                i++
            }
        }
    }

    private fun sendOldAgmFirmwareData() {
        // On the old path the last package gets no reply timeout; success is reported 3 s later if
        // the link-drop path has not already reported it.
        if (sendIndex == pagCount - 1) {
            sendOnePackage()
            val p = (sendIndex.toFloat() / pagCount * 100).toInt()
            listener?.onProgress(p)

            getHandler().postDelayed({
                getHandler().removeCallbacks(sendTimeOutRunnable)
                if (isMcuUpgradeIng) {
                    isMcuUpgradeIng = false
                    listener?.onSuccess()
                    clear()
                }
            }, 3000L)

        } else {
            // Progress is taken after sendIndex has been incremented; for example, the first of 16
            // packages gives 1/16, which is 6 %.
            if (sendOnePackage()) {
                val p = (sendIndex.toFloat() / pagCount * 100).toInt()
                listener?.onProgress(p)
                getHandler().removeCallbacks(sendTimeOutRunnable)
                getHandler().postDelayed(sendTimeOutRunnable, DEF_SEND_DATA_TIME_OUT)
            }
        }
    }

    private fun sendOnePackage(): Boolean {
        LOGUtils.d("MCU sendOnePackage() pagCount:$pagCount  sendIndex:$sendIndex")
        // The index is written big-endian into bytes 2 and 3, followed by pagDataSize payload
        // bytes and the two bytes returned by ByteUtils.sumCheck.
        if (sendIndex < pagCount) {
            /*指令体 (CMD):
            cmdBytes:0 ~ 1  2B  0xCC 0x40
            writeIndex:2 ~ 3  2B  包序（写偏移数）
            checkNumBytes:n ~ n+1  2B  校验和
            */
            val cmdBytes = byteArrayOf(0xCC.toByte(), 0x40.toByte(), ((sendIndex shr 8) and 0xFF).toByte(), (sendIndex and 0xFF).toByte())
            //data:4 ~ n data 程序代码数据
            val data = ByteArray(pagDataSize)
            // The last package is padded with 0xFF; for example, a 1000-byte image in 64-byte
            // packages fills 16 packages, so 24 bytes of padding.
            for (j in data.indices) {
                val index = sendIndex * pagDataSize + j
                if (index < mFirmware.size) {
                    data[j] = mFirmware[index]
                } else {
                    data[j] = 0xff.toByte()
                }
            }
            val checkNumBytes = ByteUtils.sumCheck(data, 2)

            // sendIndex is incremented before the write, so after a call it counts the packages
            // already issued.
            sendIndex++
            return sendData(cmdBytes, data, checkNumBytes)
        }
        // Past the end, the windowed path keeps returning true without sending while sendIndex is
        // below dataResPackage times newAgmSendTimes, so a burst simply runs out its count.
        return isNewAgreement && sendIndex < dataResPackage * newAgmSendTimes
    }

    private fun startSendUpgradeData(version: Int) {
        sendIndex = 0
        // For example, a 1000-byte image with 64-byte packages gives ceil(15.625) = 16 packages.
        pagCount = ceil((mFirmware.size.toFloat() / pagDataSize)).toInt()//需要总分包数
        LOGUtils.d("MCU startSendUpgradeData() pagCount:${pagCount}")

        val cmdBytes = byteArrayOf(0xCC.toByte(), 0x50)
        val data = byteArrayOf(
            ((version shr 8) and 0xFF).toByte(),
            (version and 0xFF).toByte(),
            ((pagCount shr 8) and 0xFF).toByte(),
            (pagCount and 0xFF).toByte(),
            ((mFirmware.size shr 24) and 0xFF).toByte(),
            ((mFirmware.size shr 16) and 0xFF).toByte(),
            ((mFirmware.size shr 8) and 0xFF).toByte(),
            (mFirmware.size and 0xFF).toByte()//数据大小
        )
        // The start frame carries the version, the package count and the 4-byte image size, all
        // big-endian; if the send fails, failed has already run, so no timeout is armed.
        if (!sendData(cmdBytes, data, ByteUtils.sumCheck(data, 2))) {
            return
        }

        getHandler().removeCallbacks(sendTimeOutRunnable)
        getHandler().postDelayed(sendTimeOutRunnable, SEND_DATA_TIME_OUT_FIRST)

    }

    override fun performed(event: Event<String>?) {
        // A null event matches no branch and is ignored.
        when (event?.type) {
            "com.telink.sig.mesh.CONNECT_SUCCESS" -> {
                LOGUtils.i("MCU Upgrade ==> EVENT_TYPE_CONNECT_SUCCESS")
                // Notifications are enabled 500 ms after the link comes up, the start timeout is
                // cancelled, and the start frame follows 300 ms later.
                getHandler().postDelayed({
                    enableMcuNotify()

                    getHandler().removeCallbacks(startTimeOutRunnable)
                    getHandler().postDelayed({
                        startSendUpgradeData(version)
                    }, 300L)
                }, 500L)
            }

            "com.telink.sig.mesh.CONNECT_FAIL",
            "com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED" -> {
                LOGUtils.i("MCU Upgrade ==> EVENT_TYPE_CONNECT_FAIL | EVENT_TYPE_DISCONNECTED")
                // A link drop after every package is counted counts as success, not failure.
                // Before startSendUpgradeData runs, pagCount is 0, so the drop is a failure.
                if (pagCount > 0 && sendIndex >= pagCount) {
                    if (isMcuUpgradeIng) {
                        isMcuUpgradeIng = false
                        listener?.onSuccess()
                        clear()
                    }
                } else {
                    // Any other drop or failed connection ends the upgrade with code 11.
                    failed(11)
                }
            }

            "com.telink.ble.mesh.EVENT_TYPE_UNEXPECTED_NOTIFY" -> {
                // Only GattNotificationEvent carries the UUIDs and payload that onNotify needs.
                if (event !is GattNotificationEvent) {
                    return
                }
                if (event.serviceUUID != null && event.characteristicUUID != null && event.data != null) {
                    onNotify(event.serviceUUID, event.characteristicUUID, event.data)
                }
            }
        }
    }

    /*
    开始连接蓝牙Mesh设备（mcu）并升级
     */
    fun startUpgrade(version: Int, mFirmware: ByteArray, nodeInfo: NodeInfo, listener: MeshOtaListener) {
        // Listener, version and image are stored before the verification check, so a failed check
        // returns without any callback.
        this.listener = listener
        this.version = version
        this.mFirmware = mFirmware

        if (!AppIDVerification.instance.isVerificationPassed()) {
            return
        }

        // An empty image fails with code 10 before any connection is made.
        if (mFirmware.isEmpty()) {
            LOGUtils.e("MCU startUpgrade() error! mFirmware.isEmpty()。")
            failed(10)
            return
        }

        // MeshSend.sendClear is called before this upgrade starts its own connection.
        MeshSend.instance.sendClear()

        LOGUtils.i("MCU startUpgrade() version:$version mFirmware.size:${mFirmware.size} nodeInfo:${nodeInfo.macAddress}")

        isMcuUpgradeIng = true

        // All four events must be registered before the connection starts, so that none of them is
        // missed.
        BaseMeshApp.instance.addEventListener("com.telink.sig.mesh.CONNECT_SUCCESS", this)
        BaseMeshApp.instance.addEventListener("com.telink.sig.mesh.CONNECT_FAIL", this)
        BaseMeshApp.instance.addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this)
        BaseMeshApp.instance.addEventListener("com.telink.ble.mesh.EVENT_TYPE_UNEXPECTED_NOTIFY", this)

        // The node is matched by its MAC address with the connection filter type 1.
        val connectionFilter = ConnectionFilter(1, nodeInfo.macAddress)
        MeshService.getInstance().startGattConnection(z0(connectionFilter))

        getHandler().removeCallbacks(startTimeOutRunnable)
        // If CONNECT_SUCCESS does not arrive within 60 s, the upgrade fails with code 14.
        getHandler().postDelayed(startTimeOutRunnable, START_TIME_OUT)

    }

    /**
     * The listener is dropped first, so no later callback reaches the old caller.
     */
    fun stopUpgrade() {
        listener = null
        clear()
    }

}
