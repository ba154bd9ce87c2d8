/*
 * Draws nine vertical and ten horizontal grid lines, spread evenly over the view and labelled in
 * steps of 0.1, on every draw.
 */
package com.lorreto.ble.mesh.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The grid under the xy chart: a line every 0.1 of x (0 to 0.8) and of y (0 to 0.9), each
 * labelled.
 */
class CoordinateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(0x40, 0xFF, 0xFF, 0xFF)
        strokeWidth = resources.displayMetrics.density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(0xA0, 0xFF, 0xFF, 0xFF)
        // scaledDensity makes the labels follow the user's font size setting.
        textSize = 9 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0..8) {
            // The width is split into 8 parts, so i = 4 puts the line in the middle, labelled 0.4.
            val x = width * i / 8f
            canvas.drawLine(x, 0f, x, height.toFloat(), linePaint)
            canvas.drawText("%.1f".format(i / 10f), x + 2, height - 2f, textPaint)
        }
        for (j in 0..9) {
            val y = height - height * j / 9f
            canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
            // The bottom line gets no label, because its corner already holds the x label 0.0.
            if (j > 0) canvas.drawText("%.1f".format(j / 10f), 2f, y - 2, textPaint)
        }
    }
}
