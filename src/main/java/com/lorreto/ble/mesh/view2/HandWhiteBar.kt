/*
 * Turns a touch gesture on this bar into one up or down callback. ACTION_DOWN records the time and
 * start point and runs onAnim. ACTION_UP sorts the gesture by duration and direction and reports
 * it to the HandIconListener set through setOnHandIconListener. With no listener set, touches are
 * still consumed but nothing is reported.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.lorreto.ble.mesh.databinding.ViewHandWhiteBarBinding
import com.lorreto.ble.mesh.util2.AnimUtil
import kotlin.math.absoluteValue

/**
 * 上下滑动图标
 *
 */
@Deprecated("暂时不需要到了，之后看看样式吧")
class HandWhiteBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var lastTime = 0L
    private var listener: HandIconListener? = null
    private val binding: ViewHandWhiteBarBinding by lazy {
        ViewHandWhiteBarBinding.inflate(LayoutInflater.from(context))
    }

    init {
        addView(binding.root)
    }

    private var startX = 0f
    private var startY = 0f
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTime = System.currentTimeMillis()
                startX = event.x
                startY = event.y
                onAnim()
            }

            // Example: a release 500 ms after the press with offsets (2, -30) is mostly vertical
            // and upward, so the listener gets true, and (2, 30) gives false. Offsets of (40, -30)
            // are mostly horizontal and report nothing. A release at 150 ms or 1200 ms reports
            // true whatever the movement.
            MotionEvent.ACTION_UP -> {
                val nowTime = System.currentTimeMillis()
                if (nowTime - lastTime < 200) {
                    listener?.onViewHanOver(true)
                    return true
                }
                if (nowTime - lastTime > 1000) {
                    listener?.onViewHanOver(true)
                    return true
                }
                // Offsets are in view-local pixels, and a vertical move of 5 or less either way is
                // a dead zone with no callback.
                offsetX = event.x - startX
                offsetY = event.y - startY
                if (offsetX.absoluteValue > offsetY.absoluteValue) {
//                    移动方向过大
                } else {
//                    方向正确，设置上下滑动
                    if (offsetY < -5) {
                        listener?.onViewHanOver(true)
                    } else if (offsetY > 5) {
                        listener?.onViewHanOver(false)
                    }
                }
            }
            else -> {}
        }
        // Returning true for every action, ACTION_DOWN included, keeps the later ACTION_UP coming
        // to this view.
        return true
    }

    interface HandIconListener {
        /**
         * @param isHandUp 是否俯视
         * */
        fun onViewHanOver(isHandUp: Boolean)
    }

    private val animTimeMill: Long = 600

    /**
     * Each call gets half of animTimeMill (300 ms), with the values going 0 to -5 and then -5 back
     * to 0. How the two calls line up in time depends on AnimUtil.
     */
    fun onAnim() {
        AnimUtil.tran2YAnim(binding.rWhiteSlide, animTimeMill / 2, 0F, -5F)
        AnimUtil.tran2YAnim(binding.rWhiteSlide, animTimeMill / 2, -5F, 0F)
    }

    fun setOnHandIconListener(listener: HandIconListener) {
        this.listener = listener
    }
}
