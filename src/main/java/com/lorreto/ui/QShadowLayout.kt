/*
 * Reads corner radius, shape, colour, blur size and signed x and y offsets from the QShadowLayout
 * attributes and pads all four sides by the blur size. onDraw then fills a rounded rectangle or
 * oval, inset from the edges, with a Paint shadow layer so the blur falls into that padding.
 * Children are drawn after onDraw, on top of the shadow.
 */
package com.lorreto.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that draws a soft shadow behind its content: a rounded rectangle (or an oval) in the
 * shadow colour, blurred by the shadow size and offset along x and y. The padding leaves room for
 * the shadow.
 */
class QShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var cornerRadius = 0f
    private var isOval = false
    private var isShowShadow = true
    private var shadowColor = Color.argb(0x40, 0, 0, 0)
    private var shadowSize = 0f
    private var shadowRadiusShrinkSize = 0f
    private var xOffset = 0f
    private var yOffset = 0f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.QShadowLayout).run {
            cornerRadius = getDimension(R.styleable.QShadowLayout_cornerRadius, 0f)
            isOval = getBoolean(R.styleable.QShadowLayout_isOval, false)
            isShowShadow = getBoolean(R.styleable.QShadowLayout_isShowShadow, true)
            shadowColor = getColor(R.styleable.QShadowLayout_shadowColor, shadowColor)
            shadowSize = getDimension(R.styleable.QShadowLayout_shadowSize, 4 * resources.displayMetrics.density)
            shadowRadiusShrinkSize = getDimension(R.styleable.QShadowLayout_shadowRadiusShrinkSize, 0f)
            // The booleans only choose the sign: false with an x offset of 6 gives -6, throwing
            // the shadow to the left.
            val xSign = if (getBoolean(R.styleable.QShadowLayout_xAxisPositiveOffset, true)) 1 else -1
            val ySign = if (getBoolean(R.styleable.QShadowLayout_yAxisPositiveOffset, true)) 1 else -1
            xOffset = xSign * getDimension(R.styleable.QShadowLayout_xAxisOffsetSize, 0f)
            yOffset = ySign * getDimension(R.styleable.QShadowLayout_yAxisOffsetSize, 0f)
            recycle()
        }
        // A FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        // setShadowLayer on shapes other than text is drawn only in software rendering on older
        // Android releases.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Truncated to whole pixels: the 4dp default at density 2.625 is 10.5, so 10 pixels of
        // padding.
        val room = shadowSize.toInt()
        setPadding(room, room, room, room)
    }

    override fun onDraw(canvas: Canvas) {
        if (isShowShadow && shadowSize > 0) {
            paint.color = shadowColor
            paint.setShadowLayer(shadowSize, xOffset, yOffset, shadowColor)
            // Example: 200 wide, blur 10, shrink 2: the shape spans 12 to 188, leaving the blur
            // room inside the padding.
            val inset = shadowSize + shadowRadiusShrinkSize
            rect.set(inset, inset, width - inset, height - inset)
            if (isOval) canvas.drawOval(rect, paint) else canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
        super.onDraw(canvas)
    }
}
