/*
 * Shows an open arc that spins while the animator started by startLoading runs. Each frame stores
 * the new angle and invalidates, and onDraw rotates the arc by that angle. stopLoading cancels the
 * animator and clears it, and detaching from the window calls stopLoading.
 */
package com.lorreto.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * A spinning arc shown while something loads.
 */
class CircularLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val stroke = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#4F8EF7")
    }
    private val oval = RectF()
    private var angle = 0f
    private var animator: ValueAnimator? = null

    fun startLoading() {
        // Calling this again while the animator runs keeps that one instead of starting a second.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            // One full turn per second, repeated until the animator is cancelled.
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopLoading() {
        animator?.cancel()
        // Clearing the field lets a later startLoading create a fresh animator.
        animator = null
        invalidate()
    }

    override fun onDetachedFromWindow() {
        stopLoading()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is reduced by the whole stroke width so the stroke stays inside the view.
        val r = min(width, height) / 2f - stroke
        oval.set(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r)
        // A 270-degree sweep leaves a 90-degree gap. Canvas angles start at 3 o'clock, so the -90
        // offset starts the arc at 12 o'clock when the angle is 0.
        canvas.drawArc(oval, angle - 90f, 270f, false, paint)
    }
}
