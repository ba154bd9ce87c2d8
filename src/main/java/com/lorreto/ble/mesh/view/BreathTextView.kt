/*
 * Makes the text pulse by stepping its alpha by 0.1 every 100 ms between alphaMinValue and
 * alphaMaxValue. A Timer task computes the next value on the timer thread, then posts the alpha
 * update to the view's thread. The timer starts at construction and is cancelled and dropped on
 * detach. On attach, a new timer starts only when none exists.
 */
package com.lorreto.ble.mesh.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorreto.ble.mesh.ktx.logD
import java.util.Timer
import java.util.TimerTask

/**
 * 文字呼吸灯
 */
class BreathTextView(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * 透明度最小值
     */
    var alphaMinValue = 0.3f

    private var alphaCurValue = 1.0f
    var alphaMaxValue = 1.0f
    private var isNeedAdd = false

    // 定义一个定时器
    private var timer: Timer? = Timer()

    init {
        startTimer()
    }

    private fun startTimer() {
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Steps of 0.1 rarely land exactly on a bound, so the value is clamped first. For
                // example, falling from 1.0 it ends near or just below 0.3, is clamped to 0.3,
                // then equals the minimum and turns to rising.
                if(alphaCurValue < alphaMinValue){
                    alphaCurValue = alphaMinValue
                }
                if(alphaCurValue > alphaMaxValue){
                    alphaCurValue = alphaMaxValue
                }
                if(alphaCurValue == alphaMaxValue){
                    isNeedAdd = false
                }else if(alphaCurValue == alphaMinValue){
                    isNeedAdd = true
                }
                if(isNeedAdd){
                    alphaCurValue += 0.1f
                }else{
                    alphaCurValue -= 0.1f
                }
                post { setTextAlphaAnim() }
            }
        }, 0, 100)
    }


    /**
     * 动画执行
     */
    private fun setTextAlphaAnim() {
        alpha = alphaCurValue
    }

    /**
     * 取消定时器
     */
    fun cancel() {
        timer?.cancel()
        timer = null
        logD("BreathTextView", "timer销毁了")
    }


    /**
     * After detaching the timer is gone; onAttachedToWindow starts a new one if the view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (timer == null) {
            timer = Timer()
            startTimer()
        }
    }



}
