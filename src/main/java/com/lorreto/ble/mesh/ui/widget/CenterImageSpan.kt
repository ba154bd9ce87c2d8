/*
 * getSize widens the line's font metrics so a drawable taller than the text fits, and draw shifts
 * the canvas so the drawable's middle meets the middle of the font's ascent-to-descent band.
 */
package com.lorreto.ble.mesh.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span drawn centred on the text line instead of sitting on the baseline.
 */
class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        fm?.let {
            val fontHeight = it.descent - it.ascent
            val center = it.ascent + fontHeight / 2
            // Ascent and descent only grow: with ascent -30 and descent 10 the centre is -10, so a
            // 60 px drawable makes them -40 and 20, while a 20 px one leaves them unchanged.
            it.ascent = minOf(it.ascent, center - bounds.height() / 2)
            it.descent = maxOf(it.descent, center + bounds.height() / 2)
            it.top = it.ascent
            it.bottom = it.descent
        }
        // The advance is bounds.right, which equals the drawable's width when its bounds start at
        // 0.
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // y is the baseline, so y plus half of descent plus ascent is the text's middle;
        // subtracting half the drawable's height puts its top where it will be centred.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
