/*
 * Resets a queue of scanned devices one at a time by sending a BLE advertisement built from each
 * device's MAC, and moves on when a timer posted on the app's delayHandler expires.
 * startResetAdvertise loads the queue and the shared settings, and advertiseCurrentDevice builds
 * and starts the packet for the head of the queue. When the timer fires, advertising stops and
 * advanceToNextDevice runs, reporting progress to the single listener. stopReset empties the queue
 * and cancels the timer.
 */
package com.lorreto.sdk.api

import android.bluetooth.le.AdvertiseCallback
import android.text.TextUtils
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.utils.ByteUtils
import com.base.mesh.api.utils.EncryptionUtils
import com.lorreto.AdvertiseTool
import com.telink.ble.mesh.entity.AdvertisingDevice
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * @Description:  重置模式的广播类，用于重置节点
 * 广播包内容规则：加密(deviceMac 6byte + 0xF0（固定） + 0xFF（固定）) + 随机数1（1byte） + 随机数2（1byte） + crc8（加密后数据的校验码）
 */
class FDSResetDeviceApi private constructor(): AdvertiseCallback() {
    companion object {
        private val instanceLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FDSResetDeviceApi() }

        val instance by instanceLazy

        /**
         * Runs on the delayHandler once advertiseTime has elapsed; stopping first ensures the
         * previous advertisement has ended before the next device's packet is started.
         */
        private fun onAdvertiseTimeout(resetDevice: FDSResetDeviceApi) {
            (AdvertiseTool.lazyTool.value).stopAdvertise()
            resetDevice.advanceToNextDevice()
        }
    }

    private val tag = "FDSResetDeviceApi"

    private val resetPort = 0xADA0

    private var advertiseTime: Long = 2000L

    private val deviceQueue = CopyOnWriteArrayList<AdvertisingDevice>()

    private var resultListener: (isAllComplete : Boolean, resetCount : Int) -> Unit = { _, _ ->}

    /**
     * Starts at 1 for the first device and is raised before each move, so with three devices the
     * listener sees (false, 1), (false, 2), (false, 3) and then (true, 4).
     */
    private var resetCount = 1

    private var fixedKey : Int = 0

    /**
     * Increments the count, drops the finished head, and reports completion if nothing is left;
     * otherwise it reports progress and advertises the new head. A device that cannot be
     * advertised is skipped by recursing, so a run of unusable MACs is passed over without waiting
     * for any timeout.
     */
    private fun advanceToNextDevice() {
        resetCount++
        if (deviceQueue.isEmpty()) {
            resultListener.invoke(true , resetCount)
            return
        }
        deviceQueue.removeAt(0)
        if (deviceQueue.isEmpty()) {
            resultListener.invoke(true , resetCount)
            return
        }
        resultListener.invoke(false, resetCount)
        if (!advertiseCurrentDevice()) {
            advanceToNextDevice()
        }
    }

    private fun advertiseCurrentDevice(): Boolean {
        // Reads only the head of the queue. A missing device or address gives an empty string and
        // a false result, which the callers treat as a skip. The hex string must decode to at
        // least six bytes, or the indexing below throws.
        val mac = deviceQueue[0].device?.address?.replace(":", "") ?: ""
        if (TextUtils.isEmpty(mac)) {
            return false
        }
        val macBytes = ByteUtils.hexStringToBytes(mac)
        val advByte = byteArrayOf(
            macBytes[0],
            macBytes[1],
            macBytes[2],
            macBytes[3],
            macBytes[4],
            macBytes[5],
            0xF0.toByte(),
            0xFF.toByte()
        )
        // Each upper bound is exclusive, so both values fall in 0 to 254; they are fed to the
        // cipher and also appended in clear after the cipher output.
        val randomByte1 = Random.nextInt(0, 0xFF).toByte()
        val randomByte2 = Random.nextInt(0, 0xFF).toByte()
        val byte = EncryptionUtils.encryptDecrypt(advByte, fixedKey, randomByte1, randomByte2)
        val advBytes = ByteArray(byte.size+3)
        System.arraycopy(byte,0,advBytes,0, byte.size)
        advBytes[byte.size] = randomByte1
        advBytes[byte.size+1] = randomByte2
        // The CRC covers only the encrypted bytes, not the two random bytes; the packet is cipher
        // output, random1, random2 and crc8, so it is three bytes longer than the cipher output.
        val crc8 = EncryptionUtils.getCrc8(byte)
        advBytes[byte.size+2] = crc8
        LOGUtils.d("$tag  advBytes:${ByteUtils.toHexString(advBytes)}")
        // The timeout is armed only when startAdvertise2 succeeds; on false no timer is posted, so
        // the caller has to advance itself, as both callers do.
        if ((AdvertiseTool.lazyTool.value).startAdvertise2(resetPort, advBytes)) {
            //先取消之前的超时任务，再重新计时
            (BaseMeshApp.instance.delayHandler).removeCallbacks(timeoutTask)
            (BaseMeshApp.instance.delayHandler).postDelayed(timeoutTask, advertiseTime)
            return true
        }
        return false
    }

    /**
     * Replaces any earlier run: the queue, advertiseTime, fixedKey and listener are overwritten
     * and the count returns to 1. An empty list reports (false, 1) and stops. Otherwise the first
     * device is advertised, or skipped through advanceToNextDevice if that fails.
     */
    fun startResetAdvertise(
        deviceList: List<AdvertisingDevice>,
        advertiseTime: Long,
        fixedKey : Int,
        listener: (isAllComplete : Boolean, resetCount : Int) -> Unit
    ) {
        deviceQueue.clear()
        deviceQueue.addAll(deviceList)
        this.advertiseTime = advertiseTime
        this.fixedKey = fixedKey
        this.resultListener = listener
        resetCount = 1
        if (deviceQueue.isEmpty()) {
            listener.invoke(false, resetCount)
            return
        }
        if (advertiseCurrentDevice()) {
            listener.invoke(false, resetCount)
        } else {
            advanceToNextDevice()
        }
    }

    /**
     * 停止重置广播
     */
    fun stopReset() {
        // Empties the queue, cancels any pending timeout and stops the current advertisement. The
        // listener is swapped for a no-op before the final invoke, so that invoke reaches nobody.
        deviceQueue.clear()
        resultListener = { _, _ -> }
        (BaseMeshApp.instance.delayHandler).removeCallbacks(timeoutTask)
        (AdvertiseTool.lazyTool.value).stopAdvertise()
        resultListener.invoke(false, resetCount)
    }

    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the timer that postDelayed
     * registered.
     */
    private val timeoutTask = Runnable {
        onAdvertiseTimeout(this)
    }
}
