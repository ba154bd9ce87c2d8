/*
 * Keeps one HSV colour at full value and draws it as a thumb over a cached disc bitmap. setColor
 * and touches change only hue and saturation, and both end in notifyColor. The disc is built
 * lazily on draw and dropped by onSizeChanged, so each size builds it once.
 */
package com.lorreto.ble.mesh.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * The HSI colour disc: hue goes round the disc, saturation grows from the white centre to the
 * rim (full brightness throughout). Touching or dragging picks the colour under the finger; the
 * listener hears each pick, and whether it came from the user and ended the touch.
 */
class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    interface OnColorPickerChangerListener {
        fun onColorPickerChanger(
            currentColor: Int, red: Int, green: Int, blue: Int, hsv: FloatArray,
            isFromUser: Boolean, isTouchUp: Boolean
        )
    }

    private val hsv = floatArrayOf(0f, 0f, 1f)
    private var listener: OnColorPickerChangerListener? = null
    private var disc: Bitmap? = null
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val thumbFill = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Shrunk by the thumb's radius so a thumb at the rim still fits inside the view.
     */
    private val radius get() = min(width, height) / 2f - thumbRadius
    private val thumbRadius get() = 10 * resources.displayMetrics.density

    fun setOnColorPickerChangerListener(listener: OnColorPickerChangerListener) {
        this.listener = listener
    }

    fun removeColorPickerChangerListener() {
        listener = null
    }

    fun getColor(): Int = Color.HSVToColor(hsv)

    /** Shows the colour of hsv (hue 0..360, saturation 0..1); the listener hears it unless notCallback. */
    @JvmOverloads
    fun setColor(hsv: FloatArray, notCallback: Boolean = false) {
        // Wraps any hue into 0..360, so -30 becomes 330 and 725 becomes 5.
        this.hsv[0] = ((hsv[0] % 360f) + 360f) % 360f
        this.hsv[1] = hsv[1].coerceIn(0f, 1f)
        invalidate()
        if (!notCallback) notifyColor(false, false)
    }

    private fun notifyColor(fromUser: Boolean, touchUp: Boolean) {
        val color = getColor()
        // Passes a copy, so the listener can't change the shown colour by writing into the array.
        listener?.onColorPickerChanger(color, Color.red(color), Color.green(color), Color.blue(color), hsv.copyOf(), fromUser, touchUp)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Drops the cached disc so the next draw builds one for the new size.
        disc = null
    }

    /** The disc drawn once per size, pixel by pixel from its hue and saturation. */
    private fun disc(): Bitmap? {
        val size = (radius * 2).toInt()
        // Checked before the cache, so a view too small for a disc draws only the thumb.
        if (size <= 0) return null
        disc?.let { return it }
        val pixels = IntArray(size * size)
        val r = size / 2f
        val point = floatArrayOf(0f, 0f, 1f)
        for (y in 0 until size) for (x in 0 until size) {
            val dx = x - r
            val dy = y - r
            val d = hypot(dx, dy)
            // Pixels outside the circle keep 0, which in ARGB_8888 is transparent.
            if (d > r) continue
            // Screen y grows downward, so dy is negated to make hue run counter-clockwise from red
            // at the right; onDraw and onTouchEvent assume the same.
            point[0] = ((Math.toDegrees(atan2(-dy, dx).toDouble()).toFloat()) + 360f) % 360f
            point[1] = d / r
            pixels[y * size + x] = Color.HSVToColor(point)
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).also { disc = it }
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        disc()?.let { canvas.drawBitmap(it, cx - it.width / 2f, cy - it.height / 2f, null) }
        val angle = Math.toRadians(hsv[0].toDouble())
        val tx = cx + (Math.cos(angle) * hsv[1] * radius).toFloat()
        // Subtracting the sine mirrors the negated dy used for hue, which puts the thumb on the
        // matching pixel.
        val ty = cy - (Math.sin(angle) * hsv[1] * radius).toFloat()
        thumbFill.color = getColor()
        canvas.drawCircle(tx, ty, thumbRadius, thumbFill)
        canvas.drawCircle(tx, ty, thumbRadius, thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || radius <= 0) return false
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Keeps a scrolling parent from taking over the drag while the finger is down, and
                // lets it go again on lift.
                parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
                hsv[0] = ((Math.toDegrees(atan2(-dy, dx).toDouble()).toFloat()) + 360f) % 360f
                // Clamped, so a finger beyond the rim picks the fully saturated colour of that
                // hue.
                hsv[1] = (hypot(dx, dy) / radius).coerceIn(0f, 1f)
                invalidate()
                notifyColor(true, event.actionMasked == MotionEvent.ACTION_UP)
            }
        }
        // Other actions change nothing but are still consumed.
        return true
    }
}
