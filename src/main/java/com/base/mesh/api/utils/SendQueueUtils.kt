/*
 * Paces delivery of queued items so that consecutive ones reach the listener at least samplingTime
 * ms apart. addData appends to a list and, if the loop is idle, schedules a main-looper message.
 * handleMessage takes the head item, runs the listener on a single-thread executor, and schedules
 * the next tick until the list is empty. start must be called first, because it installs the
 * listener and the executor; without them, items are dequeued but never delivered. The instance
 * lock guards isStart and the list between addData and handleMessage.
 */
package com.base.mesh.api.utils

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.annotation.RequiresApi

import com.telink.ble.mesh.foundation.MeshService

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.LazyThreadSafetyMode
import kotlin.math.max

/**
 * 队列发消息
 */
class SendQueueUtils private constructor() : Handler.Callback {
    private val mHandler = Handler(Looper.getMainLooper(), this)

    private var sendDataList = CopyOnWriteArrayList<Any>()
    private var sendDataNow: Any? = null
    private var samplingTime: Long = 0 // 采样时间
    private var addDataSamplingTime: Long = 0 // add采样
    /**
     * Message what code 0, used both to schedule ticks and to detect a tick that is already
     * pending.
     */
    private var hanSendDelayedMessage = 0
    private var isStart = false // 是否循环发送中
    private var befSendDataTime: Long = 0 // 上次发送时间
    private var sendQueueListener: (data: Any) -> Unit = {}
    private var singleThreadPool: ExecutorService? = null

    @RequiresApi(Build.VERSION_CODES.N)
    private fun postPool() {
        // The item is copied to a local so the task delivers the item current at post time, even
        // if sendDataNow changes before the task runs.
        val data = sendDataNow
        singleThreadPool?.execute {
            data?.let {
                sendQueueListener(it)
            }
        }
        befSendDataTime = System.currentTimeMillis()
    }

    private fun sendDataNext() {
        if (!mHandler.hasMessages(hanSendDelayedMessage)) {
            // Waits out the rest of samplingTime since the last post. With 100 ms and a post 30 ms
            // ago the delay is 70 ms, and it is clamped to 0 if already overdue. The hasMessages
            // check keeps only one tick pending.
            var delayedMils =
                samplingTime - (System.currentTimeMillis() - befSendDataTime)
            if (delayedMils < 0) delayedMils = 0
            // 发送消息
            mHandler.sendEmptyMessageDelayed(hanSendDelayedMessage, delayedMils)
        }
    }

    private fun stopSendData() {
        mHandler.removeMessages(hanSendDelayedMessage)
        isStart = false
    }

    fun clearQueueData() {
        sendDataList.clear()
    }

    // 加入一个数据到队列
    @Synchronized
    fun addData(any: Any) {
        sendDataList.add(any)
        if (!isStart) {
            isStart = true
            // 启动发送
            befSendDataTime = System.currentTimeMillis()
            sendDataNext()
        }
    }

    // 加入一个数据到队列
    fun addDataSampling(any: Any): Boolean {
        val nowTime = System.currentTimeMillis()
        // Items arriving within samplingTime of the last accepted one are dropped, and false is
        // returned.
        if (nowTime - addDataSamplingTime < samplingTime) {
            // 没到采样时间
            return false
        }
        addDataSamplingTime = nowTime
        addData(any)
        return true
    }

    fun destroy() {
        this.sendQueueListener = {}
        this.samplingTime = 0
        this.addDataSamplingTime = 0
        sendDataList.clear()
        stopSendData()
        singleThreadPool?.let {
            if (!it.isShutdown) singleThreadPool?.shutdownNow()
            singleThreadPool = null
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            hanSendDelayedMessage -> synchronized(this) {
                if (isStart) {
                    if (!sendDataList.isEmpty()) {
                        sendDataNow = sendDataList[0]
                        postPool()
                        sendDataList.removeAt(0)
                        sendDataNext()
                    } else {
                        // An empty queue stops the loop, so the next addData restarts it.
                        isStart = false
                    }
                }
            }
        }
        return false
    }

    fun setSamplingTime(samplingTime: Long): SendQueueUtils {
        // The interval is never below the mesh configuration's netPktSendInterval; start applies
        // the same floor again.
        this.samplingTime = max(samplingTime, MeshService.getInstance().meshConfigure.netPktSendInterval.toLong())
        return this
    }

    fun start(sendQueueListener: (data: Any) -> Unit) {
        this.sendQueueListener = sendQueueListener
        this.samplingTime = max(samplingTime, MeshService.getInstance().meshConfigure.netPktSendInterval.toLong())
        if (singleThreadPool == null || singleThreadPool?.isShutdown == true) {
            singleThreadPool = Executors.newSingleThreadExecutor()
        }
    }

    companion object {
        val instance: SendQueueUtils by lazy(LazyThreadSafetyMode.NONE) { SendQueueUtils() }
    }
}
