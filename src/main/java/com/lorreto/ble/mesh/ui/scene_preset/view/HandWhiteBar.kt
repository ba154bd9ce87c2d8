/*
 * A press-and-swipe bar that nudges its inner view up and back on touch and reports the gesture as
 * an up or down result through HandIconListener. The DOWN event stores the time and position, and
 * the UP event classifies the gesture from the elapsed time and the vertical offset.
 */
package com.lorreto.ble.mesh.ui.scene_preset.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.lorreto.ble.mesh.databinding.ViewHandWhiteBarBinding
import com.lorreto.ble.mesh.util2.AnimUtil
import kotlin.math.abs

/**
 * @description 暂时不需要到了，之后看看样式吧
 */
@Deprecated("暂时不需要到了，之后看看样式吧")
class HandWhiteBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with no parent and attached only by the init block, so the first access there
     * performs the inflation.
     */
    private val binding: ViewHandWhiteBarBinding by lazy { ViewHandWhiteBarBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Halved in onAnim, so each leg of the nudge animation gets 300 ms.
     */
    private val animTimeMill = 600L

    private var startX = 0.0f
    private var startY = 0.0f
    private var offsetX = 0.0f
    private var offsetY = 0.0f
    /**
     * Set on ACTION_DOWN and read on ACTION_UP to measure how long the press lasted.
     */
    private var lastTime = 0L

    private var listener: HandIconListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //获取点击时间
                lastTime = System.currentTimeMillis()
                startX = event.x
                startY = event.y
                onAnim()
            }
            MotionEvent.ACTION_UP -> {
                val curTime = System.currentTimeMillis()
                // A press shorter than 200 ms counts as "up" without any offset check.
                if (curTime - lastTime < 200) {
                    listener?.onViewHanOver(true)
                    return true
                }
                // A press longer than 1000 ms also counts as "up"; only presses from 200 ms to
                // 1000 ms reach the swipe test.
                if (curTime - lastTime > 1000) {
                    listener?.onViewHanOver(true)
                    return true
                }
                //获取抬起
                offsetX = event.x - startX
                offsetY = event.y - startY
                // When the horizontal movement is larger, nothing is reported.
                if (abs(offsetX) > abs(offsetY)) {
                } else {
                    // Vertical moves of 5 px or less report nothing; for example, offsetY = -12
                    // reports true (up), and +12 reports false (down).
                    if (offsetY < -5f) {
                        //判定向上滑
                        listener?.onViewHanOver(true)
                    } else if (offsetY > 5f) {
                        //判定向下滑
                        listener?.onViewHanOver(false)
                    }
                }
            }
        }
        // Every event is consumed, so this view keeps receiving the UP event that follows its
        // DOWN.
        return true
    }

    fun onAnim() {
        //执行一个小动画
        AnimUtil.tran2YAnim(binding.rWhiteSlide, animTimeMill / 2, 0f, -5f)
        AnimUtil.tran2YAnim(binding.rWhiteSlide, animTimeMill / 2, -5f, 0f)
    }

    fun setOnHandIconListener(listener: HandIconListener) {
        this.listener = listener
    }

    interface HandIconListener {
        fun onViewHanOver(isHandUp: Boolean)
    }

    init {
        addView(binding.root)
    }
}
