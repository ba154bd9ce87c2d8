/*
 * Keeps this text view dimmed while it is touched. A press fades it to 60% alpha, and a delayed
 * runnable brings it back to full alpha 300 ms after the last press or move, or at once on release
 * or cancel. Only one alpha animator is tracked, and it is cancelled before each new fade. Every
 * touch event still goes on to the superclass.
 */
package com.lorreto.ble.mesh.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewPropertyAnimator

import androidx.appcompat.widget.AppCompatTextView

class LorretoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val normalResumeMs = 300L
    private var currentAnimator: ViewPropertyAnimator? = null

    /**
     * Shared restore task: it is posted, re-posted and removed by dispatchTouchEvent, and it
     * cancels any fade still running before fading back to 1.
     */
    private val mRunnable = Runnable {
        cancelCurrentAnimator()
        animateAlpha(1f)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelCurrentAnimator()
                animateAlpha(0.6f)
                // If the finger stays still, the view returns to full alpha after 300 ms even
                // while still pressed.
                postDelayed(mRunnable, normalResumeMs)
            }
            MotionEvent.ACTION_MOVE -> {
                // Each move pushes the restore back another 300 ms, so the view stays dimmed while
                // the finger keeps moving.
                removeCallbacks(mRunnable)
                postDelayed(mRunnable, normalResumeMs)
            }
            MotionEvent.ACTION_UP -> {
                removeCallbacks(mRunnable)
                // Restore runs on the next message-loop pass instead of waiting out the pending
                // delay.
                post(mRunnable)
            }
            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(mRunnable)
                post(mRunnable)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun animateAlpha(targetAlpha: Float) {
        // No animator is created when alpha already matches, so currentAnimator stays null.
        if (alpha == targetAlpha) return
        currentAnimator = animate()
            .alpha(targetAlpha)
            .setDuration(100L)
            .withEndAction { currentAnimator = null }
        currentAnimator?.start()
    }

    private fun cancelCurrentAnimator() {
        currentAnimator?.cancel()
        currentAnimator = null
    }
}
