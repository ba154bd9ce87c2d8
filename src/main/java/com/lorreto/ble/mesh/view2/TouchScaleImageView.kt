package com.lorreto.ble.mesh.view2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

/**
 * 按下时放大的image
 */
class TouchScaleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Scales to 1.2 on press and restores to 1.0 on release or cancel.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                scaleX = 1.2f
                scaleY = 1.2f
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scaleX = 1.0f
                scaleY = 1.0f
            }
        }
        // Always consumes the event after the base handling, so the gesture stays here and
        // click listeners still fire.
        if (event != null) super.onTouchEvent(event)
        return true
    }
}
