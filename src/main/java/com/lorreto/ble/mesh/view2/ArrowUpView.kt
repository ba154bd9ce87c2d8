/*
 * Draws an upward-pointing chevron: two stroked lines from an apex down to the bottom corners,
 * inset by a configurable distance. Colour, stroke width, inset and style come from styled
 * attributes at construction and are baked into one Paint that onDraw reuses. Measurement ignores
 * content and falls back to an 80 px square when the size is not exact, and a short vertical
 * bounce is requested through AnimUtil.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.util2.AnimUtil

class ArrowUpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val DEFAULT_MIN_WIDTH = 80
    private var mPaint: Paint? = null
    private val animTimeMill = 600L
    private var lastTime = 0L
    private var startX = 0f
    private var startY = 0f
    private var offsetX = 0f
    private var offsetY = 0f

    //箭头颜色
    @ColorInt
    private var mColor: Int = 0

    //箭头线的宽度
    private var mArrowStrokeWidth: Float = 0f

    //箭头两端至控件边缘的距离
    private var mArrowStartDistance: Float = 0f

    //箭头类型
    private var mArrowStyle = 0

    /**
     * The bounce plays when a listener is assigned, before it is stored, not on each click.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        onAnim()
        super.setOnClickListener(l)
    }

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ArrowUpView, defStyleAttr, 0).run {
                // Indices follow the styleable order: 1 colour (white), 3 stroke width (2 dp), 2
                // inset in raw pixels (5), 0 style (2).
                mColor = getColor(1, Color.WHITE)

                mArrowStrokeWidth =
                    getDimension(
                        3,
                        dip2px(context, 2f).toFloat()
                    )

                mArrowStartDistance =
                    getDimension(2, 5f)

                mArrowStyle = getInt(0, 2)
                recycle()
            }
        }

        // Built after the attributes are read so it picks them up; with no attrs, the colour stays
        // 0, which is fully transparent, and the width stays 0.
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mColor
            style = Paint.Style.STROKE
            strokeWidth = mArrowStrokeWidth
            strokeJoin = Paint.Join.ROUND
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces the size chosen by super with handleMeasure applied to each spec independently.
        val width = handleMeasure(widthMeasureSpec)
        val height = handleMeasure(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()

        // Style 2 puts the apex at half height, any other style at 80%; a height of 100 gives y 50
        // or 80.
        val controlY = if (mArrowStyle == 2) height * 0.5f else height * 0.8f
        path.moveTo(width / 2f, controlY)
        path.lineTo(0f + mArrowStartDistance, height.toFloat())
        path.moveTo(width / 2f, controlY)
        path.lineTo(width - mArrowStartDistance, height.toFloat())
        // close() joins the right leg's end back to the apex, retracing it, so no base line
        // appears.
        path.close()
        canvas.drawPath(path, mPaint!!)
    }

    private fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 2 dp at density 2.75 is 5.5, giving 6.
        return (dipValue * scale + 0.5f).toInt()
    }

    private fun handleMeasure(measureSpec: Int): Int {
        var length = DEFAULT_MIN_WIDTH
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // EXACTLY takes the given size, AT_MOST caps 80 at the limit (a limit of 50 gives 50), and
        // UNSPECIFIED keeps 80.
        if (mode == MeasureSpec.EXACTLY) {
            length = size
        } else if (mode == MeasureSpec.AT_MOST) {
            length = length.toDouble().coerceAtMost(size.toDouble()).toInt()
        }
        return length
    }

    fun onAnim() {
        // Requests two 300 ms translations, 0 to -5 and -5 back to 0, one after the other.
        AnimUtil.tran2YAnim(this, animTimeMill / 2, 0f, -5f)
        AnimUtil.tran2YAnim(this, animTimeMill / 2, -5f, 0f)
    }
}
