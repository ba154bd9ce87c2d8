/*
 * Counts seconds on the main thread by reposting a single runnable through a Handler. Each tick is
 * reported, and a timeout fires once the count reaches the limit. start clears the count and
 * begins again; pause and stop only remove the pending tick; resume reposts it without clearing;
 * reset only zeroes the count. Callbacks run on the main looper.
 */
package com.lorreto.ble.mesh.util2

import android.os.Handler
import android.os.Looper
import com.lorreto.ble.mesh.ktx.logD

class LorretoTimer(
    // 总秒数
    private val timeoutSecond: Long = 300,
    private val onTapCallback: ((totalSecond:Long,currentSecond: Long) -> Unit)? = null,
    // 超时回调，并返回已经执行的时间（秒）
    private val onTimeout: (elapsedSeconds: Long) -> Unit
) {
    private val TAG = "LorretoTimer"
    private val handler = Handler(Looper.getMainLooper())
    private var secondsElapsed: Long = 0

    /**
     * Each tick reports the count before testing it. With timeoutSecond 3, onTapCallback sees 0,
     * 1, 2 and 3, and onTimeout gets 3 about three seconds after start. With timeoutSecond 0 both
     * callbacks fire at once.
     */
    private val runnable = object : Runnable {
        override fun run() {
            onTapCallback?.invoke(timeoutSecond,secondsElapsed)
            if (secondsElapsed >= timeoutSecond) {
                // 达到超时时间，回调并返回已执行秒数
                onTimeout(secondsElapsed)
                // This runs after onTimeout, so any tick posted from inside that callback is
                // removed again.
                stop()
                logD(TAG,"计时器超时未重置,值：${secondsElapsed}秒，返回超时去结束当前")
            } else {
                // 1秒后再次执行，并累加已执行秒数
                handler.postDelayed(this, 1000)
                secondsElapsed++
            }
        }
    }

    // 开始或重新开始计时
    fun start() {
        // Any pending tick is removed and the counter cleared, so this can restart a running timer.
        handler.removeCallbacks(runnable)
        reset()  // 重置计时器
        handler.post(runnable)  // 开始计时
        logD(TAG,"开始计时")
    }

    // 恢复计时器
    fun resume() {
        // Continues from the current count, because it does not call reset.
        handler.post(runnable)  // 恢复计时
        logD(TAG,"恢复计时")
    }

    // 暂停计时器
    fun pause() {
        handler.removeCallbacks(runnable)  // 暂停计时
        logD(TAG,"暂停计时")
    }

    // 停止计时器
    fun stop() {
        handler.removeCallbacks(runnable)  // 停止计时
        logD(TAG,"停止计时")
    }

    // 重置计时器
    fun reset() {
        secondsElapsed = 0  // 重置已执行时间
        logD(TAG,"重置计时器")
    }

}
