package com.lorreto.ble.mesh.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * The CIE 1931 xy chromaticity chart. The chart shows the spectral locus filled with the colour
 * of each point; the picked point is kept inside the region of the current mode: the triangle of
 * a colour space (Rec.709, DCI-P3, Rec.2020), the whole spectral locus (GAMUT), or the black-body
 * curve (BLACK_BODY). The listener hears the point and its colour.
 */
class CIE1931ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    companion object {
        /** The equal-energy white point. */
        val ILLUMINANT_E = PointF(1f / 3f, 1f / 3f)

        private const val X_MAX = 0.8f
        private const val Y_MAX = 0.9f

        /** The spectral locus, 380 nm to 700 nm. */
        private val SPECTRAL_LOCUS = floatArrayOf(
            0.1741f, 0.0050f, 0.1714f, 0.0051f, 0.1644f, 0.0109f, 0.1440f, 0.0297f, 0.1241f, 0.0578f,
            0.1096f, 0.0868f, 0.0913f, 0.1327f, 0.0687f, 0.2007f, 0.0454f, 0.2950f, 0.0235f, 0.4127f,
            0.0082f, 0.5384f, 0.0039f, 0.6548f, 0.0139f, 0.7502f, 0.0389f, 0.8120f, 0.0743f, 0.8338f,
            0.1142f, 0.8262f, 0.1547f, 0.8059f, 0.2296f, 0.7543f, 0.3016f, 0.6923f, 0.3731f, 0.6245f,
            0.4441f, 0.5547f, 0.5125f, 0.4866f, 0.5752f, 0.4242f, 0.6270f, 0.3725f, 0.6915f, 0.3083f,
            0.7190f, 0.2809f, 0.7347f, 0.2653f
        ).toPoints()

        private val REC_709 = floatArrayOf(0.64f, 0.33f, 0.30f, 0.60f, 0.15f, 0.06f).toPoints()
        private val DCI_P3 = floatArrayOf(0.680f, 0.320f, 0.265f, 0.690f, 0.150f, 0.060f).toPoints()
        private val REC_2020 = floatArrayOf(0.708f, 0.292f, 0.170f, 0.797f, 0.131f, 0.046f).toPoints()

        /** The black-body (Planckian) curve from 1700 K to 25000 K. */
        private val BLACK_BODY_CURVE: List<BlackBodyPoint> = (1700..25000 step 100).map { BlackBodyPoint(planckianXy(it), it) }

        private fun FloatArray.toPoints() = (indices step 2).map { PointF(this[it], this[it + 1]) }

        /** Kim et al.'s cubic approximation of the Planckian locus. */
        private fun planckianXy(t: Int): PointF {
            val k = t.toDouble()
            val x = if (t <= 4000) -0.2661239e9 / k.pow(3) - 0.2343589e6 / k.pow(2) + 0.8776956e3 / k + 0.179910
            else -3.0258469e9 / k.pow(3) + 2.1070379e6 / k.pow(2) + 0.2226347e3 / k + 0.240390
            val y = when {
                t <= 2222 -> -1.1063814 * x.pow(3) - 1.34811020 * x.pow(2) + 2.18555832 * x - 0.20219683
                t <= 4000 -> -0.9549476 * x.pow(3) - 1.37418593 * x.pow(2) + 2.09137015 * x - 0.16748867
                else -> 3.0817580 * x.pow(3) - 5.87338670 * x.pow(2) + 3.75112997 * x - 0.37001483
            }
            return PointF(x.toFloat(), y.toFloat())
        }

        /** The sRGB colour of a chromaticity at full brightness. */
        fun xyToColor(x: Float, y: Float): Int {
            if (y <= 0f) return Color.BLACK
            val bx = x / y
            val bz = (1 - x - y) / y
            val r = max(0f, 3.2406f * bx - 1.5372f - 0.4986f * bz)
            val g = max(0f, -0.9689f * bx + 1.8758f + 0.0415f * bz)
            val b = max(0f, 0.0557f * bx - 0.2040f + 1.0570f * bz)
            val m = max(r, max(g, b)).takeIf { it > 0f } ?: 1f
            fun encode(c: Float): Int {
                val v = c / m
                val s = if (v <= 0.0031308f) 12.92f * v else 1.055f * v.toDouble().pow(1 / 2.4).toFloat() - 0.055f
                return (s.coerceIn(0f, 1f) * 255).toInt()
            }
            return Color.rgb(encode(r), encode(g), encode(b))
        }
    }

    interface ColorListener {
        fun onInitViewCompleteDraw() {}
        fun onColorSelected(color: Int)
        fun onColorXY(x: Float, y: Float, isFromUser: Boolean)
        fun onColorXYTouchUp(x: Float, y: Float) {}
    }

    private var mode = DrawMode.GAMUT
    val drawMode: DrawMode get() = mode
    private var point = PointF(ILLUMINANT_E.x, ILLUMINANT_E.y)
    private var listener: ColorListener? = null
    private var chart: Bitmap? = null
    private var firstDrawDone = false
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.5f * resources.displayMetrics.density
        color = Color.BLACK
    }

    fun setColorListener(listener: ColorListener) {
        this.listener = listener
    }

    fun removeColorListener() {
        listener = null
    }

    /** The region the point must stay in, as a polygon (for BLACK_BODY, the curve itself). */
    private fun region(): List<PointF> = when (mode) {
        DrawMode.REC_709 -> REC_709
        DrawMode.DCI_P3 -> DCI_P3
        DrawMode.REC_2020 -> REC_2020
        DrawMode.GAMUT -> SPECTRAL_LOCUS
        DrawMode.BLACK_BODY -> BLACK_BODY_CURVE.map { it.xy }
    }

    /** Changes the mode; a point outside the new region moves onto its nearest allowed place. */
    @JvmOverloads
    fun setMode(mode: DrawMode, isNotify: Boolean = true) {
        this.mode = mode
        val fitted = fit(point.x, point.y)
        point = PointF(fitted[0], fitted[1])
        invalidate()
        if (isNotify) notifyPoint(false)
    }

    /** Moves the point (kept in the region); the listener hears it unless isCallback is false. */
    @JvmOverloads
    fun setXAndY(x: Float, y: Float, isFromUser: Boolean = false, isCallback: Boolean = true) {
        val fitted = fit(x, y)
        point = PointF(fitted[0], fitted[1])
        invalidate()
        if (isCallback) notifyPoint(isFromUser)
    }

    /** The chart is drawn anew, for when the page comes back. */
    fun onResumeSpectralLocus() {
        chart = null
        invalidate()
    }

    /** For a typed x: the point with that x (kept in range) and y moved into the region. */
    fun getXAndYValueByXValue(x: Float, y: Float): FloatArray {
        if (mode == DrawMode.BLACK_BODY) return nearestOnCurve(x, null)
        val (lo, hi) = xRange(region())
        val cx = x.coerceIn(lo, hi)
        val ys = crossings(region(), cx, vertical = true)
        return floatArrayOf(cx, if (ys.isEmpty()) y else y.coerceIn(ys.min(), ys.max()))
    }

    /** For a typed y: the point with that y (kept in range) and x moved into the region. */
    fun getXAndYValueByYValue(x: Float, y: Float): FloatArray {
        if (mode == DrawMode.BLACK_BODY) return nearestOnCurve(null, y)
        val (lo, hi) = yRange(region())
        val cy = y.coerceIn(lo, hi)
        val xs = crossings(region(), cy, vertical = false)
        return floatArrayOf(if (xs.isEmpty()) x else x.coerceIn(xs.min(), xs.max()), cy)
    }

    private fun xRange(p: List<PointF>) = p.minOf { it.x } to p.maxOf { it.x }
    private fun yRange(p: List<PointF>) = p.minOf { it.y } to p.maxOf { it.y }

    /** Where the polygon's edges cross the line x = v (vertical) or y = v: the other coordinate. */
    private fun crossings(p: List<PointF>, v: Float, vertical: Boolean): List<Float> {
        val out = mutableListOf<Float>()
        for (i in p.indices) {
            val a = p[i]
            val b = p[(i + 1) % p.size]
            val (a1, a2, b1, b2) = if (vertical) listOf(a.x, a.y, b.x, b.y) else listOf(a.y, a.x, b.y, b.x)
            if ((v < min(a1, b1)) || (v > max(a1, b1)) || a1 == b1) continue
            out += a2 + (b2 - a2) * (v - a1) / (b1 - a1)
        }
        return out
    }

    private fun inside(p: List<PointF>, x: Float, y: Float): Boolean {
        var inside = false
        var j = p.size - 1
        for (i in p.indices) {
            if ((p[i].y > y) != (p[j].y > y) && x < (p[j].x - p[i].x) * (y - p[i].y) / (p[j].y - p[i].y) + p[i].x) inside = !inside
            j = i
        }
        return inside
    }

    /** The nearest point of the black-body curve, to a given x or y (or to both when neither is null). */
    private fun nearestOnCurve(x: Float?, y: Float?): FloatArray {
        val best = BLACK_BODY_CURVE.minBy {
            val dx = if (x != null) it.xy.x - x else 0f
            val dy = if (y != null) it.xy.y - y else 0f
            dx * dx + dy * dy
        }
        return floatArrayOf(best.xy.x, best.xy.y)
    }

    /** The point itself when it is allowed, else the nearest allowed point. */
    private fun fit(x: Float, y: Float): FloatArray {
        if (mode == DrawMode.BLACK_BODY) {
            val best = BLACK_BODY_CURVE.minBy { (it.xy.x - x).pow(2) + (it.xy.y - y).pow(2) }
            return floatArrayOf(best.xy.x, best.xy.y)
        }
        val p = region()
        if (inside(p, x, y)) return floatArrayOf(x, y)
        var best = floatArrayOf(p[0].x, p[0].y)
        var bestD = Float.MAX_VALUE
        for (i in p.indices) {
            val a = p[i]
            val b = p[(i + 1) % p.size]
            val vx = b.x - a.x
            val vy = b.y - a.y
            val t = (((x - a.x) * vx + (y - a.y) * vy) / (vx * vx + vy * vy)).coerceIn(0f, 1f)
            val px = a.x + t * vx
            val py = a.y + t * vy
            val d = (px - x).pow(2) + (py - y).pow(2)
            if (d < bestD) {
                bestD = d
                best = floatArrayOf(px, py)
            }
        }
        return best
    }

    private fun notifyPoint(fromUser: Boolean) {
        listener?.onColorSelected(xyToColor(point.x, point.y))
        listener?.onColorXY(point.x, point.y, fromUser)
    }

    private fun toScreenX(x: Float) = x / X_MAX * width
    private fun toScreenY(y: Float) = height - y / Y_MAX * height

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        chart = null
    }

    /** The chart at a coarse resolution: each cell inside the spectral locus in its colour. */
    private fun chart(): Bitmap? {
        if (width <= 0 || height <= 0) return null
        chart?.let { return it }
        val w = min(width, 160)
        val h = min(height, 180)
        val pixels = IntArray(w * h)
        for (j in 0 until h) for (i in 0 until w) {
            val x = (i + 0.5f) / w * X_MAX
            val y = (1 - (j + 0.5f) / h) * Y_MAX
            if (inside(SPECTRAL_LOCUS, x, y)) pixels[j * w + i] = xyToColor(x, y)
        }
        return Bitmap.createScaledBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888), width, height, true)
            .also { chart = it }
    }

    override fun onDraw(canvas: Canvas) {
        chart()?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        val outline = Path()
        region().forEachIndexed { i, pt ->
            if (i == 0) outline.moveTo(toScreenX(pt.x), toScreenY(pt.y)) else outline.lineTo(toScreenX(pt.x), toScreenY(pt.y))
        }
        if (mode != DrawMode.BLACK_BODY) outline.close()
        canvas.drawPath(outline, linePaint)
        canvas.drawCircle(toScreenX(point.x), toScreenY(point.y), 8 * resources.displayMetrics.density, thumbPaint)
        if (!firstDrawDone) {
            firstDrawDone = true
            listener?.onInitViewCompleteDraw()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0 || height == 0) return false
        val x = event.x / width * X_MAX
        val y = (height - event.y) / height * Y_MAX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                setXAndY(x, y, isFromUser = true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setXAndY(x, y, isFromUser = true)
                listener?.onColorXYTouchUp(point.x, point.y)
            }
        }
        return true
    }
}
