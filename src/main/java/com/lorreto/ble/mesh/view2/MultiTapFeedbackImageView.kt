/*
 * Turns touches on an image into repeated feedback callbacks. Each press fires one callback at
 * touch-down. Holding long enough vibrates the device, then fires the callback again and again at
 * a fixed interval until the finger lifts or the gesture is cancelled. A GestureDetector reports
 * down and long-press, the long-press starts a self-reposting Runnable on the view's queue, and
 * onTouchEvent or detachment removes it.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.lorreto.ble.mesh.R
import com.lorreto.common.util.vibrate

class MultiTapFeedbackImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val TAG: String = "MultiTapFeedbackImageView"

    private val gestureDetector: GestureDetector
    private var isLongPressing = false
    private var continuousCallback: Runnable? = null
    /**
     * Interval in milliseconds between repeated callbacks while the finger is held; 240 unless set
     * from XML or setTouchDelayTime.
     */
    private var delayTimes = 240L

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.MultiTapFeedbackImageView).run {
                // Reads the first attribute of the styleable as a float and truncates it, so 240.9
                // becomes 240 ms.
                delayTimes = this.getFloat(0, 240F).toLong()
                recycle()
            }
        }
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                onSingleOrMultiTapFeedback()
                return super.onDown(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                vibrate(context)
                isLongPressing = true
                startContinuousCallback()
            }
        })
    }

    fun setTouchDelayTime(timeMs: Long) {
        delayTimes = timeMs
    }

    private fun startContinuousCallback() {
        // Removes any earlier loop first so two runnables never repost side by side.
        stopContinuousCallback()
        // Runs at once through post, then reposts itself every delayTimes while isLongPressing
        // holds: with 240 ms, callbacks come at 0, 240 and 480 ms after the long press, on top of
        // the one already fired by onDown.
        val runnable = Runnable {
            if (this.isLongPressing) {
                onSingleOrMultiTapFeedback()
                this.postDelayed(continuousCallback, delayTimes)
            }
        }
        this.continuousCallback = runnable
        this.post(runnable)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 处理触摸事件
        gestureDetector.onTouchEvent(event)
        // 手指抬起时停止连续回调
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            stopContinuousCallback()
            isLongPressing = false
            onTouchEventUp()
        }
        // Always consumes the event so the detector sees the whole gesture through ACTION_UP.
        return true
    }

    private fun stopContinuousCallback() {
        continuousCallback?.let {
            removeCallbacks(it)
            continuousCallback = null
        }
    }

    private fun onSingleOrMultiTapFeedback() {
        mActionListener?.onSingleOrMultiTapFeedback()
    }

    private fun onTouchEventUp() {
        mActionListener?.onTouchEventUp()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending repost so the loop does not keep running after the view leaves its
        // window.
        stopContinuousCallback()
    }

    private var mActionListener: ActionListener? = null

    fun setOnActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    interface ActionListener {
        fun onSingleOrMultiTapFeedback()

        fun onTouchEventUp() {}
    }
}
