/*
 * Buffers items and hands them one at a time to a listener on the main thread, spaced by a fixed
 * interval. Adding data starts a chain of delayed tick messages. Each tick takes the list head,
 * posts a separate delivery message that calls the listener, and schedules the next tick until the
 * list is empty. addData and the tick handler synchronize on this object. start only sets the
 * listener, so items queued before it go to the default no-op.
 */
package com.lorreto.ble.mesh.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lorreto.ble.mesh.ktx.logD
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("UNCHECKED_CAST")
class SendQueueUtils<T> : Handler.Callback {

    private val DEF_DELAY_TIME = 240L
    private var hanSendDelayedMessage = 0
    /**
     * Message codes: 0 is the send tick and 1 is the delivery.
     */
    private val hanQueueListenerDelayedMessage = 1

    private val mHandler: Handler = Handler(Looper.getMainLooper(), this)
    //队列发送间隔时间
    private var sendIntervalTime = DEF_DELAY_TIME
    //添加数据时的采样时间
    private var samplingTime = DEF_DELAY_TIME
    //添加数据时的采样的时间点
    private var addDataSamplingTime: Long = 0
    //队列数据源
    private var sendDataList: CopyOnWriteArrayList<T> = CopyOnWriteArrayList()
    private var isStart = false
    private var sendQueueListener: ((T) -> Any?) = {}
    private var sendDataNow: T? = null


    /**
     * 初始化
     *@param sendQueueListener lambda 接收队列投递的数据,T 任意对象
     */
    fun start(sendQueueListener: ((T) -> Any?)) {
        this.sendQueueListener = sendQueueListener
    }

    /**
     * 设置队列发送间隔时间
     */
    fun setSendIntervalTime(sendIntervalTime: Long): SendQueueUtils<T> {
        this.sendIntervalTime = sendIntervalTime
        return this
    }

    /**
     * 设置添加数据采样时间
     */
    fun setSamplingTime(samplingTime: Long): SendQueueUtils<T> {
        this.samplingTime = samplingTime
        return this
    }

    /**
     * 添加数据进队列,带采样
     */
    fun addDataSampling(data: T) {
        val time = System.currentTimeMillis()
        // For example, with samplingTime 240 and the last item accepted at 1000 ms, data at 1200
        // is dropped and data at 1240 is queued.
        if (time - addDataSamplingTime >= samplingTime) {
            addData(data)
            this.addDataSamplingTime = time
        }
    }


    /**
     * 添加数据进队列,不带采样
     */
    @Synchronized
    fun addData(data: T) {
        sendDataList.add(data)
        // The first tick is delayed by one interval, so the first item reaches the listener about
        // sendIntervalTime after it is added.
        if (!isStart) {
            isStart = true
            sendDataNext()
        }
    }

    /**
     * 清空数据
     */
    fun clearQueueData() {
        sendDataList.clear()
    }

    /**
     * 销毁释放内存
     */
    fun destroy() {
        // 停止发送
        sendQueueListener = {}
        this.samplingTime = DEF_DELAY_TIME
        this.sendIntervalTime = DEF_DELAY_TIME
        this.addDataSamplingTime = 0
        this.sendDataList.clear()
        stopSendData()
        // Removes a posted but unhandled delivery; sendDataNow keeps its last item.
        mHandler.removeMessages(hanQueueListenerDelayedMessage)
    }

    private fun sendDataNext() {
        // Removing first keeps at most one tick pending, and a changed interval applies from the
        // next tick.
        mHandler.removeMessages(hanSendDelayedMessage)
        mHandler.sendEmptyMessageDelayed(hanSendDelayedMessage, sendIntervalTime)
        logD("tagQueue", "sendDataNext发送了一帧", false)
    }

    private fun stopSendData() {
        mHandler.removeMessages(hanSendDelayedMessage)
        isStart = false
    }


    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == hanSendDelayedMessage) synchronized(this) {
            try {
                if (isStart) {
                    if (sendDataList.isNotEmpty()) {
                        sendDataNow = sendDataList[0]
                        // The listener runs in its own message, outside the synchronized block.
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
                logD("tagQueue",
                    "hanSendDelayedMessage,isStart:$isStart,sendDataList isNotEmpty:${sendDataList.isNotEmpty()},size:${sendDataList.size}", false)
            } catch (e: Exception) {
                if (sendDataList.isNotEmpty()) sendDataNext() else stopSendData()
            }
        } else if (msg.what == hanQueueListenerDelayedMessage) {
            if (sendDataNow != null) {
                sendQueueListener.invoke(sendDataNow!!)
            }
            logD("tagQueue", "hanQueueListenerDelayedMessage,sendDataNow != null:${sendDataNow != null}", false)
        }
        // Returning false lets Handler.handleMessage run as well, and this plain Handler's version
        // is empty.
        return false
    }
}
