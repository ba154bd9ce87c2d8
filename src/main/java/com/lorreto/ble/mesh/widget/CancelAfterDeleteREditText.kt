/*
 * Extends the delete-icon EditText with a cancel label: while the text is blank it hides the right
 * compound drawable, draws cancelText right-aligned against the right padding and treats a press
 * there as cancel. showCancelText is the shared flag: onCheckShowCancelText sets it at
 * construction and on each text change, and onDraw, dispatchTouchEvent and clearTextEvent all
 * branch on it. Cancel presses call onCancelAction, and a clear from the inherited delete icon
 * calls onClearTextAction once the text is blank.
 */
package com.lorreto.ble.mesh.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import com.blankj.utilcode.util.SizeUtils
import com.lorreto.ble.mesh.R

/**
 * 默认删除图标在右边有内容显示 显示删除内容图标 没有不显示
 * 可设置删除事件触发的操作
 *
 * 文本为空时在右侧显示取消文本，点击取消文本触发
 * mActionListener.onCancelAction()
 */
class CancelAfterDeleteREditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DeleteIconRightEditText(context, attrs) {

    /**
     * True exactly when the text was null or blank at the last check; then the cancel label is
     * drawn and takes presses instead of the delete icon.
     */
    private var showCancelText = false
    private var cancelText: String = ""
    private var cancelTextSize: Float = SizeUtils.sp2px(14f).toFloat()
    private var cancelTextColor: Int = Color.WHITE
    private lateinit var cancelTextPaint: Paint

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CancelAfterDeleteREditText)
            cancelText = typedArray.getString(R.styleable.CancelAfterDeleteREditText_cancelText) ?: ""
            cancelTextSize =
                typedArray.getDimension(
                    R.styleable.CancelAfterDeleteREditText_cancelTextSize,
                    SizeUtils.sp2px(14f).toFloat()
                )
            cancelTextColor =
                typedArray.getColor(R.styleable.CancelAfterDeleteREditText_cancelTextColor, Color.WHITE)
            typedArray.recycle()
        }

        // Built from the attribute values, or the 14sp and white defaults; the size and color
        // setters update it later.
        cancelTextPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = cancelTextSize
                color = cancelTextColor
            }
        // Sets showCancelText and the right drawable from the text present once construction is
        // done.
        onCheckShowCancelText()
    }

    /**
     * 动态设置参数的方法
     */
    fun setCancelText(cancelText: String) {
        this.cancelText = cancelText
        invalidate()
    }

    fun setCancelTextSize(sizeSp: Float) {
        // Takes sp and stores pixels, so cancelTextSize stays in px like the XML dimension.
        this.cancelTextSize = SizeUtils.sp2px(sizeSp).toFloat()
        cancelTextPaint.textSize = cancelTextSize
        invalidate()
    }

    fun setCancelTextColor(cancelTextColor: Int) {
        this.cancelTextColor = cancelTextColor
        cancelTextPaint.color = cancelTextColor
        invalidate()
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int,
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        onCheckShowCancelText()
    }

    private fun onCheckShowCancelText() {
        var isEmpty = true
        if (!this.text.isNullOrBlank()) {
            isEmpty = false
        }

        // Index 2 is the right drawable; the left, top and bottom drawables are kept when it is
        // removed.
        val deleteDr = compoundDrawables[2]
        if (isEmpty) {
            showCancelText = true
            if (deleteDr != null) {
                setCompoundDrawablesWithIntrinsicBounds(
                    compoundDrawables[0],
                    compoundDrawables[1],
                    null,
                    compoundDrawables[3]
                )
            }
        } else {
            showCancelText = false
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showCancelText) {
            drawCancelText(canvas)
        }
    }

    private fun drawCancelText(canvas: Canvas) {
        val fm = cancelTextPaint.fontMetrics
        // Paint 的 fontMetrics 返回值单位是 像素（px）。即使数值可能带小数，但单位始终是 像素
        val textHeight = fm.descent - fm.ascent
        // ascent is negative, so subtracting it moves the baseline down; with height 100, ascent
        // -30 and descent 8, textHeight is 38 and the baseline is 31 + 30 = 61, which centers the
        // glyph box vertically.
        val centerY = (height - textHeight) / 2 - fm.ascent

        val textWidth = cancelTextPaint.measureText(cancelText)
        // Right-aligns the label against the right padding; width 300, paddingRight 20 and a 40px
        // label give x 240.
        val x = width - paddingRight - textWidth
        canvas.drawText(cancelText, x, centerY, cancelTextPaint)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (showCancelText) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val touchX = event.x
                // 取消文本左边缘的横坐标
                val cancelRightStartX =
                    width -
                        paddingRight -
                        cancelTextPaint.measureText(cancelText)

                // Any press right of the label's left edge counts, including the right padding, at
                // any y; returning true keeps this press from reaching the EditText.
                if (touchX > cancelRightStartX) {
                    clickCancelTextEvent()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun clickCancelTextEvent() {
        if (!showCancelText) {
            return
        }
        mActionListener?.onCancelAction()
    }

    override fun clearTextEvent() {
        // While the label is shown the text is already blank, so nothing is cleared and no
        // callback fires.
        if (showCancelText) {
            return
        }

        super.clearTextEvent()

        // super.clearTextEvent sets the text to an empty string; the check confirms the text ended
        // blank before reporting the clear.
        if (this.text.isNullOrBlank()) {
            // 删除文本成功
            mActionListener?.onClearTextAction()
        } else {
            // 失败
            Log.d("CancelAfterDeleteREditText", "文本没清除成功")
        }
    }

    /**
     * Stays null until setActionListener is called; until then cancel and clear presses trigger no
     * callback.
     */
    private var mActionListener: ActionListener? = null

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    interface ActionListener {
        fun onCancelAction()

        fun onClearTextAction()
    }
}
