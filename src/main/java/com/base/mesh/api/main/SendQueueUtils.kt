/*
 * Delivers queued items to a listener one at a time on the main thread, spaced by the send
 * interval. addData appends to a list and, when no run is active, schedules a delayed tick. Each
 * tick in handleMessage takes the head item, posts a second message that passes it to the
 * listener, and reschedules until the list is empty; then isStart is cleared, so the next addData
 * restarts the timer. addDataSampling drops items that arrive within the sampling time of the last
 * accepted one. start sets the listener, and destroy resets the settings and stops the run.
 */
package com.base.mesh.api.main

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.concurrent.CopyOnWriteArrayList

class SendQueueUtils<T> : Handler.Callback {
    private val DEF_DELAY_TIME: Long = 320
    private val hanQueueListenerDelayedMessage = 1
    private var hanSendDelayedMessage = 0
    /**
     * This class is its own callback, so both the tick message and the listener message reach
     * handleMessage on the main looper.
     */
    private val mHandler = Handler(Looper.getMainLooper(), this)
    private var sendIntervalTime: Long = DEF_DELAY_TIME
    private var samplingTime: Long = DEF_DELAY_TIME
    private var addDataSamplingTime: Long = 0
    private var isStart: Boolean = false
    private var sendDataNow: T? = null
    private var sendDataList: CopyOnWriteArrayList<T> = CopyOnWriteArrayList()
    private var sendQueueListener: (T) -> Unit = {}

    /**
     * 开始队列监听 - 参考[destroy] 销毁队列配置
     * @param listener Function1<T, Unit>
     */
    fun start(listener: (T) -> Unit) {
        sendQueueListener = listener
    }

    /**
     *  设置队列间隔时间 默认为[DEF_DELAY_TIME]
     * @param sendIntervalTime Long
     */
    fun setSendIntervalTime(sendIntervalTime: Long): SendQueueUtils<T> {
        this.sendIntervalTime = sendIntervalTime
        return this
    }

    /**
     *  设置抽样间隔时间 默认为[DEF_DELAY_TIME]，仅大于0时生效
     * @param samplingTime Long
     */
    fun setSamplingTime(samplingTime: Long): SendQueueUtils<T> {
        if (samplingTime > 0) {
            this.samplingTime = samplingTime
        }
        return this
    }

    /**
     * 添加要发送的队列事件 - 抽样
     * @param data T
     */
    fun addDataSampling(data: T) {
        val cur = System.currentTimeMillis()
        // With samplingTime 320 and the last accepted item at 1000 ms, a call at 1200 is dropped
        // and a call at 1320 is accepted. The initial value 0 lets the first call through.
        if ((cur - addDataSamplingTime) >= samplingTime) {
            addData(data)
            addDataSamplingTime = cur
        }
    }

    /**
     * 添加要发送的队列事件
     * @param data T
     */
    @Synchronized
    fun addData(data: T) {
        sendDataList.add(data)
        // Even the first item waits one full interval before delivery, e.g. 320 ms by default.
        if (!isStart) {
            isStart = true
            sendDataNext()
        }
    }

    /**
     * 清除队列里面的数据
     */
    fun clearQueueData() {
        sendDataList.clear()
    }

    /**
     * 停止队列 已经添加的数据会全部清空
     */
    fun destroy() {
        sendQueueListener = {}
        sendIntervalTime = DEF_DELAY_TIME
        samplingTime = DEF_DELAY_TIME
        addDataSamplingTime = 0
        sendDataList.clear()
        stopSendData()
        mHandler.removeMessages(hanQueueListenerDelayedMessage)
    }

    private fun sendDataNext() {
        // Removing any pending tick first keeps at most one tick scheduled.
        mHandler.removeMessages(hanSendDelayedMessage)
        mHandler.sendEmptyMessageDelayed(hanSendDelayedMessage, sendIntervalTime)
    }

    private fun stopSendData() {
        mHandler.removeMessages(hanSendDelayedMessage)
        isStart = false
    }

    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        if (what == hanSendDelayedMessage) synchronized(this) {
            if (isStart) {
                if (sendDataList.isNotEmpty()) {
                    sendDataNow = sendDataList[0]
                    // The listener runs in its own message, after this synchronized block has
                    // released the lock.
                    mHandler.sendEmptyMessage(hanQueueListenerDelayedMessage)
                    sendDataList.removeAt(0)
                    if (sendDataList.isNotEmpty()) {
                        sendDataNext()
                    } else {
                        stopSendData()
                    }
                } else {
                    stopSendData()
                }
            }
        } else if (what == hanQueueListenerDelayedMessage) {
            sendDataNow?.let {
                sendQueueListener(it)
            }
        }
        return false
    }
}
