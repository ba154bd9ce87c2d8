/*
 * Draws a full background ring and, on top of it, a progress arc that starts at 12 o'clock. The
 * arc sweeps progress / maxProgress of a full turn clockwise. The setters store the value and
 * invalidate.
 */
package com.lorreto.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to maxProgress.
 */
class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var maxProgress = 100f
        set(value) {
            // A zero or negative maximum becomes 1, so the sweep division in onDraw never divides
            // by zero.
            field = if (value > 0f) value else 1f
            invalidate()
        }
    private var progress = 0f
    private val stroke = 6 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#3A3A44")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#4F8EF7")
    }
    private val oval = RectF()

    fun setProgress(progress: Float) {
        // The value is clamped against the maximum as it stands when this is called.
        this.progress = progress.coerceIn(0f, maxProgress)
        invalidate()
    }

    fun setProgress(progress: Int) = setProgress(progress.toFloat())

    override fun onDraw(canvas: Canvas) {
        val r = min(width, height) / 2f - stroke
        oval.set(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // For example, progress 25 of 100 sweeps 90 degrees clockwise from the top.
        canvas.drawArc(oval, -90f, 360f * progress / maxProgress, false, progressPaint)
    }
}
