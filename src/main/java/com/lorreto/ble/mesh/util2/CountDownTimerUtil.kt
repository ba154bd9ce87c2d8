/*
 * Wraps one Android CountDownTimer that ticks every second, logging the remaining milliseconds,
 * and runs a callback when time is up. start builds the timer only while none exists, and stop
 * cancels and clears it so the next start builds a new one.
 */
package com.lorreto.ble.mesh.util2

import android.os.CountDownTimer
import com.lorreto.ble.mesh.ktx.logD

class CountDownTimerUtil {
    private var countDownTimer: CountDownTimer? = null

    /**
     * @param timeOutMills:倒计时的时间，（单位毫秒）
     * @param onFinish: 倒计时结束回调
     */
    fun start(timeOutMills: Long,onFinish: () -> Unit) {
        // A repeated start without stop restarts the existing timer from its full length, keeping
        // the duration and onFinish of the call that created it.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(timeOutMills, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    logD("countDownTimer", "倒计时：${millisUntilFinished}")
                }

                override fun onFinish() {
                    onFinish.invoke()
                }
            }
            countDownTimer?.start()
        } else {
            countDownTimer?.cancel()
            countDownTimer?.start()
        }
    }
    fun stop(){
        countDownTimer?.cancel()
        // Clearing the field is what lets the next start apply new arguments.
        countDownTimer = null
    }
}
