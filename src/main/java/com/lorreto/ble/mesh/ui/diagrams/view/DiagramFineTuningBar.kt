/*
 * Draws a vertical slider for a scale ratio between 0.5 and 3.0 and reports the chosen value to a
 * listener. The track has four ticks labelled 3.0, 2.0, 1.0 and 0.5 from top to bottom, and a
 * bubble to its right shows the current ratio. Touches and setRadio convert between a y position
 * and the ratio with the same piecewise mapping. Both store the position as a fraction of the
 * track in mTipYPositionRadio and then redraw.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import com.lorreto.ble.mesh.R

class DiagramFineTuningBar : View {
    // 主体区域宽度
    private var mMainWidth = 10f
    private var mBarWidth = 10f
    private var mTipCircleRadius = 10f
    /**
     * Bubble position as a fraction of the track, measured from the top: 0 is the 3.0 end and 1 is
     * the 0.5 end. The default of 2/3 sits on the 1.0 tick, matching mCurrentRadio.
     */
    private var mTipYPositionRadio = 2f / 3f
    private var mCurrentRadio = 1f
    private var verticalPadding = 0f

    /**
     * The paints are lazy, so their stroke width is read from mBarWidth on first draw, after the
     * constructor has loaded the attributes.
     */
    private val mBarBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#E0E0E0")
            strokeWidth = mBarWidth
            strokeCap = Paint.Cap.ROUND
        }
    }
    private val mBarKeyDotPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#8E9297")
            strokeWidth = mBarWidth
            strokeCap = Paint.Cap.ROUND
        }
    }
    private val mTipBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#303053")
            strokeWidth = mBarWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val mTipTxtPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = resources.getDimension(R.dimen.sizes10)
            strokeCap = Paint.Cap.ROUND
        }
    }


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isClickable = true
        val typedArray: TypedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.DiagramFineTuningBar)
        // 属性索引: 0 竖条宽度, 1 主体宽度, 2 提示圆半径
        mMainWidth = typedArray.getDimension(1, 0f)
        mBarWidth = typedArray.getDimension(0, 0f)
        mTipCircleRadius = typedArray.getDimension(2, 0f)
        typedArray.recycle()
        // The track ends are inset by the bubble radius so the bubble is not clipped at the top or
        // bottom.
        verticalPadding = mTipCircleRadius
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width covers the track area plus the full bubble diameter, which is drawn to the
        // right of mMainWidth. The height follows the parent spec.
        setMeasuredDimension(
            (mMainWidth + mTipCircleRadius * 2).toInt(),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制直线
        canvas.drawLine(
            mMainWidth / 2f,
            (verticalPadding + mBarWidth / 2),
            mMainWidth / 2f,
            height - verticalPadding - mBarWidth / 2,
            mBarBgPaint
        )
        // Track length between the rounded caps; the ticks sit at thirds of it.
        val length = height - 2 * verticalPadding - mBarWidth
        //绘制背景刻度
        for (i in 0..3) {
            //刻度点
            canvas.drawPoint(
                mMainWidth / 2f,
                (verticalPadding + mBarWidth / 2) + length / 3 * i,
                mBarKeyDotPaint
            )
            //txt
            mTipTxtPaint.color = Color.parseColor("#BDBDBD")
            canvas.drawText(
                when (i) {
                    0 -> "3.0"
                    1 -> "2.0"
                    2 -> "1.0"
                    else -> "0.5"
                },
                mMainWidth,
                (verticalPadding + mBarWidth / 2) + length / 3 * i + getFontHeight() / 4,
                mTipTxtPaint
            )
        }

        //绘制提示背景
        val topY = mTipYPositionRadio * length + mBarWidth / 2 + verticalPadding
        canvas.drawLine(
            mMainWidth / 2f, topY, mMainWidth, topY, mTipBgPaint
        )
        canvas.drawCircle(mMainWidth + mTipCircleRadius, topY, mTipCircleRadius, mTipBgPaint)

        //绘制提示文本
        mTipTxtPaint.color = Color.WHITE
        //提示文本
        val strValue = String.format("%.1f", mCurrentRadio)
        // The value is centred in the bubble using the width of a sample "2.9" label. It is
        // lowered by a quarter of the font height to sit near the centre line.
        canvas.drawText(
            strValue,
            mMainWidth + mTipCircleRadius - (getFontMeasureWidth() / 2f),
            topY + getFontHeight() / 4.0f,
            mTipTxtPaint
        )
    }

    private fun getFontHeight(): Float {
        // ascent is negative, so this gives the full height from ascent to bottom.
        return (mTipTxtPaint.fontMetrics.let { it.bottom - it.ascent })
    }

    private fun getFontMeasureWidth(): Float {
        return mTipTxtPaint.measureText("2.9")
    }

    private var mOnScaleRadioSelectedListener: OnScaleRadioSelectedListener? = null
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops the parent from taking over the drag until the finger lifts or the gesture
                // is cancelled.
                parent.requestDisallowInterceptTouchEvent(true)
                handleEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                handleEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                handleEvent(event)
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                handleEvent(event)
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {}
        }
        // The view is clickable, so the base class consumes the down event and the move and up
        // events keep arriving here.
        return super.onTouchEvent(event)
    }

    private fun handleEvent(event: MotionEvent) {
        val length = height.toFloat() - 2 * verticalPadding - mBarWidth
        val topY = verticalPadding + mBarWidth / 2
        val bottomY = topY + length
        // y is clamped to the track, so a drag past either end pins the ratio at 3.0 or 0.5.
        val currentY = MathUtils.clamp(event.y, topY, bottomY)
        mTipYPositionRadio = (currentY - topY) / length
        // The upper two thirds of the track map linearly to 1.0..3.0, and the lower third maps to
        // 0.5..1.0. For example, with a length of 300 and the finger 250 below topY, the fraction
        // from the bottom is 1/6. Three times that is 0.5, which is below 1, so the ratio becomes
        // 0.5 + 1.5/6 = 0.75.
        mCurrentRadio = (3 * ((bottomY - currentY) / length))
        if (mCurrentRadio < 1) mCurrentRadio =
            0.5f + 3f / 2f * ((bottomY - currentY) / length)
        // isScaleEnd is true only on up or cancel, which lets listeners tell a running drag from
        // its end.
        mOnScaleRadioSelectedListener?.onRadioChanged(
            mCurrentRadio,
            event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL,
            true
        )
        invalidate()
    }


    fun setRadio(radio: Float, notifyCallback: Boolean = true) {
        // Posted so that layout has set the height before the position is computed.
        post {
            mCurrentRadio = radio
            val length = height.toFloat() - 2 * verticalPadding - mBarWidth
            val topY = verticalPadding + mBarWidth / 2
            // Inverse of the touch mapping. A ratio of 0.75 lands 1 - 0.25/1.5 = 5/6 of the track
            // from the top, and a ratio of 2 lands 1/3 from the top.
            val currentY = topY + if (mCurrentRadio < 1) {
                length * (1 - (mCurrentRadio - 0.5f) / 1.5f)
            } else {
                length * (1 - mCurrentRadio / 3)
            }
            mTipYPositionRadio = (currentY - topY) / length
            // Programmatic changes are reported as finished and not made by the user.
            if (notifyCallback) mOnScaleRadioSelectedListener?.onRadioChanged(
                radio,
                true,
                false
            )
            invalidate()
        }
    }

    fun setOnScaleRadioSelectedListener(listener: OnScaleRadioSelectedListener) {
        mOnScaleRadioSelectedListener = listener
    }

    interface OnScaleRadioSelectedListener {
        fun onRadioChanged(radio: Float, isScaleEnd: Boolean, isUserTouch: Boolean)
    }

}
