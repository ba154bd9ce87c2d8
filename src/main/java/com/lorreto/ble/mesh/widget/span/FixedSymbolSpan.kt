package com.lorreto.ble.mesh.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws a unit symbol (such as "kg") after the number it follows, set off from it by a fixed
 * padding in pixels.
 */
class FixedSymbolSpan(private val symbol: String, private val padding: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return padding + paint.measureText(symbol).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        canvas.drawText(symbol, x + padding, y.toFloat(), paint)
    }
}
