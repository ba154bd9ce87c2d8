/*
 * One Handler on the main looper, with this class as its callback and a single message code, acts
 * as the queue's timer. sendDataNext posts a tick, and handleMessage takes data off the queue and
 * hands it to the listener given to start. isWorking and isFirstSend carry the state between
 * ticks, and onQueueIdle resets both. Call start before adding data, since the default listener
 * throws away whatever it is given.
 */
package com.lorreto.ble.mesh.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lorreto.ble.mesh.ktx.logD
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 设备队列：按加入顺序在主线程把数据交给监听。
 * 自动模式下每隔 intervalSendTime 交出下一次数据，手动模式下由 handSendDataNext 推进；
 * 多数据模式一次交出队列中已有的全部数据，否则一次只交一条。
 * 队列空闲时加入的第一条数据会自动开始发送。
 */
class DeviceQueueUtils<T> : Handler.Callback {

    private val DEF_DELAY_TIME = 240L
    private val handSendDelayedMessage = 0

    /**
     * Ticks run on the main thread, whatever thread the data is added from.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper(), this)

    //队列发送间隔时间
    @set:JvmName("assignIntervalSendTime")
    var intervalSendTime = DEF_DELAY_TIME

    //添加数据时的采样时间
    @set:JvmName("assignSamplingTime")
    var samplingTime = DEF_DELAY_TIME

    //自动模式：交出数据后按间隔继续交下一次；关闭时需调用 handSendDataNext
    @set:JvmName("assignAutoMode")
    var autoMode = true

    //多数据模式：一次交出队列中的全部数据
    private var multiDataMode = false

    //添加数据时的采样的时间点
    private var addDataSamplingTime: Long = 0

    //队列数据源（尚未交出的数据）
    val queueList: CopyOnWriteArrayList<T> = CopyOnWriteArrayList()

    //队列是否在工作中（空闲时加入数据会自动开始发送）
    private var isWorking = false

    //下一次交出的是否为本轮工作的第一次
    private var isFirstSend = true

    private var sendQueueListener: (isFirst: Boolean, dataList: List<T>) -> Unit = { _, _ -> }

    /**
     * 初始化
     * @param sendQueueListener 接收队列投递的数据：是否本轮第一次投递，投递的数据
     */
    fun start(sendQueueListener: (isFirst: Boolean, dataList: List<T>) -> Unit) {
        this.sendQueueListener = sendQueueListener
    }

    /**
     * The JvmName on each property setter renames it, so these explicit setters don't clash with
     * it on the JVM.
     */
    fun setIntervalSendTime(intervalSendTime: Long) {
        this.intervalSendTime = intervalSendTime
    }

    fun setSamplingTime(samplingTime: Long) {
        this.samplingTime = samplingTime
    }

    fun setAutoMode(autoMode: Boolean) {
        this.autoMode = autoMode
    }

    fun setMultiDataMode(multiDataMode: Boolean) {
        this.multiDataMode = multiDataMode
    }

    /**
     * 添加数据进队列，队列空闲时 delayTime 后自动发送
     */
    fun addDataAndFirstLoadAutoSend(data: T, delayTime: Long = intervalSendTime) {
        queueList.add(data)
        // If the queue is already working, the new item waits for the pending tick or the next
        // handSendDataNext, so delayTime only delays the first item of an idle queue.
        if (!isWorking) {
            isWorking = true
            sendDataNext(delayTime)
        }
    }

    /**
     * 添加数据进队列，带采样：距上次采样不足 samplingTime 的数据丢弃
     */
    fun addDataSamplingAndFirstLoadAutoSend(data: T) {
        val time = System.currentTimeMillis()
        // With samplingTime 240, adds at 0, 100 and 250 ms keep the first and the third, and the
        // dropped one is never queued.
        if (time - addDataSamplingTime >= samplingTime) {
            addDataSamplingTime = time
            addDataAndFirstLoadAutoSend(data)
        }
    }

    /**
     * 添加数据进队列，不触发发送
     * @param isAddFirst true 时插到队头，作为下一次交出的数据
     */
    fun addDataNotFirstLoad(data: T, isAddFirst: Boolean = false) {
        // No tick is posted here, so on an idle queue this item waits until an auto-sending add or
        // handSendDataNext.
        if (isAddFirst) queueList.add(0, data) else queueList.add(data)
    }

    /**
     * 手动推进队列：有数据则交出下一次，没有则进入空闲
     */
    fun handSendDataNext() {
        if (queueList.isEmpty()) {
            onQueueIdle()
            return
        }
        isWorking = true
        sendDataNext(intervalSendTime)
    }

    /**
     * 删除队列中尚未交出的数据
     */
    fun deleteDataItem(data: T): Boolean = queueList.remove(data)

    /**
     * 清空数据
     */
    fun clearQueueData() {
        queueList.clear()
    }

    /**
     * 销毁释放内存
     */
    fun destroy() {
        sendQueueListener = { _, _ -> }
        queueList.clear()
        addDataSamplingTime = 0
        // Drops a pending tick so nothing is delivered after destroy.
        mHandler.removeCallbacksAndMessages(null)
        onQueueIdle()
    }

    private fun sendDataNext(delayTime: Long) {
        // Only one tick is pending at a time.
        mHandler.removeMessages(handSendDelayedMessage)
        mHandler.sendEmptyMessageDelayed(handSendDelayedMessage, delayTime)
    }

    private fun onQueueIdle() {
        isWorking = false
        isFirstSend = true
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returning false for other codes lets the Handler fall back to its own handleMessage.
        if (msg.what != handSendDelayedMessage) return false
        if (queueList.isEmpty()) {
            onQueueIdle()
            return true
        }
        val dataList: List<T> = if (multiDataMode) {
            queueList.toList().also { queueList.clear() }
        } else {
            listOf(queueList.removeAt(0))
        }
        // Adding A and B while the queue is idle yields (true, [A]) and then (false, [B]); once
        // the queue has gone idle, the next delivery counts as first again.
        val isFirst = isFirstSend
        isFirstSend = false
        logD("tagQueue", "交出${dataList.size}条数据，剩余${queueList.size}条", false)
        sendQueueListener.invoke(isFirst, dataList)
        // The listener may queue more data (for example a follow-up command), so the queue is
        // checked only after it returns.
        if (autoMode) {
            // With autoMode off, no tick is posted and the queue is not made idle, so isWorking
            // stays true and new adds wait for handSendDataNext.
            if (queueList.isNotEmpty()) sendDataNext(intervalSendTime) else onQueueIdle()
        }
        return true
    }
}
