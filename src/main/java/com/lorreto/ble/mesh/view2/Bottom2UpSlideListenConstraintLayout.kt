/*
 * Watches touches passing through this layout for an upward swipe that starts near its bottom
 * edge, and reports it to a listener. A down event inside the bottom strip arms the gesture and
 * records its y; a later move more than the threshold above that point fires the callback once and
 * disarms it, and up or cancel also disarms it. The layout intercepts only when the listener
 * returns true.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.math.abs

class Bottom2UpSlideListenConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var initialY = 0f
    private var isSwipingUpFromBottom = false
    private var SWIPE_THRESHOLD = 100F
    private var districtValue=10 //底部检测区域占高度的1/districtValue
    private var listener: OnActionListener? = null


    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isTouchNearBottom(event.y)) {
                    initialY = event.y
                    isSwipingUpFromBottom = true
                } else {
                    isSwipingUpFromBottom = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Only an upward drag over 100 px triggers. The threshold is in raw
                // pixels.
                if (isSwipingUpFromBottom && (initialY - event.y > SWIPE_THRESHOLD)) {
                    // Disarms right after the call, so one gesture fires at most once; with no
                    // listener, isHandle is null and nothing is intercepted.
                    val isHandle=listener?.onBottom2UpSlide()
                    isSwipingUpFromBottom = false
                    //return true可以在父层拦截触摸事件，可在父层控制是否处理true还是false
                    if (isHandle == true) {
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isSwipingUpFromBottom = false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Must be non-zero, since isTouchNearBottom divides the height by it.
     */
    fun setDistrictValue(districtValue: Int){
        this.districtValue=districtValue
    }

    private fun isTouchNearBottom(yPos: Float): Boolean {
        val bottomMargin = paddingBottom
        val listYBottom = height - bottomMargin
        val districtHeight= height/districtValue
        // A height of 1000 with no padding and districtValue 10 gives a 100 px strip, y ≥ 900; the
        // integer division truncates.
        return yPos >= listYBottom-districtHeight
    }
    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }
    interface OnActionListener {
       fun onBottom2UpSlide(): Boolean
    }
}
