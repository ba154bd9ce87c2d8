/*
 * Draws a battery icon scaled to the view. setBatteryLevel stores the level and the power state
 * and invalidates. onDraw paints the outline, the cap and a fill bar whose width is proportional
 * to the level, picking the fill colour from the stored state on every draw.
 */
package com.lorreto.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A battery: an outlined body with a cap, filled to the level (0..100) — red when low, green
 * otherwise, blue while charging or on external power.
 */
class BatteryCanvasView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var level = 0
    private var charging = false
    private var externalPower = false
    private val density = resources.displayMetrics.density
    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.LTGRAY
    }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    @JvmOverloads
    fun setBatteryLevel(level: Int, isCharging: Boolean, isExternalPower: Boolean = false) {
        // The level is clamped so the fill can neither go negative nor run past the body.
        this.level = level.coerceIn(0, 100)
        charging = isCharging
        externalPower = isExternalPower
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The cap takes the rightmost 8 percent of the width, and the body uses the rest.
        val cap = width * 0.08f
        val inset = 2 * density
        // The body is inset by the stroke width so the outline is not cut off at the view's edges.
        // Its right side stops short of the cap.
        rect.set(outline.strokeWidth, outline.strokeWidth, width - cap - outline.strokeWidth, height - outline.strokeWidth)
        canvas.drawRoundRect(rect, 2 * density, 2 * density, outline)
        fill.color = Color.LTGRAY
        canvas.drawRect(width - cap, height * 0.3f, width.toFloat(), height * 0.7f, fill)
        // Charging or external power wins over the low-level red, so a charging battery at 10 is
        // drawn blue.
        fill.color = when {
            charging || externalPower -> Color.parseColor("#4F8EF7")
            level <= 20 -> Color.parseColor("#E5484D")
            else -> Color.parseColor("#2ECC71")
        }
        val full = rect.width() - 2 * inset
        // If the body's inner width is 100 px, level 45 draws a fill 45 px wide starting at the
        // inset left edge.
        canvas.drawRect(rect.left + inset, rect.top + inset, rect.left + inset + full * level / 100f, rect.bottom - inset, fill)
    }
}
