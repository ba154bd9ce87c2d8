/*
 * Adds a clear button to the EditText: whenever the text is not blank, the ic_close_or_delete
 * drawable sits in the right compound drawable slot, and a press in that slot's horizontal range
 * empties the text. onChangeDrawDeleteIcon reruns on every text change and drawable state change.
 * clearTextEvent is open so subclasses can change what a press does.
 */
package com.lorreto.ble.mesh.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.lorreto.ble.mesh.R
import com.ruffian.library.widget.REditText

/**
 * 默认删除图标在右边有内容显示 显示删除内容图标 没有不显示
 * 可设置删除事件触发的操作
 */
open class DeleteIconRightEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : REditText(context, attrs) {

    /**
     * Loaded once per view; if it is null, the non-blank case sets a null right drawable and no
     * icon shows.
     */
    private var drawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_close_or_delete)

    init {
        // This runs after the field above is set, so the first check can attach the icon.
        onChangeDrawDeleteIcon()
    }

    // 检查是否要显示删除按钮 有字显示 只有空字符串就不显示
    private fun onChangeDrawDeleteIcon() {
        var isEmpty = true
        if (!this.text.isNullOrBlank()) {
            isEmpty = false
        }

        // 获取所有Drawable
        val drawables = compoundDrawables
        // 右侧Drawable索引为2 (0=left, 1=top, 2=right, 3=bottom)
        val rightDrawable = drawables[2]
        // Only a missing right drawable is replaced, so one already present stays while text
        // exists; in the blank case any right drawable is removed.
        if (!isEmpty) {
            if (rightDrawable == null) {
                setCompoundDrawablesWithIntrinsicBounds(
                    drawables[0],
                    drawables[1],
                    drawable,
                    drawables[3]
                )
                // Pixels between the text and the icon; set back to 0 when the icon is removed.
                compoundDrawablePadding = 10
            }
        } else {
            if (rightDrawable != null) {
                setCompoundDrawablesWithIntrinsicBounds(
                    drawables[0],
                    drawables[1],
                    null,
                    drawables[3]
                )
                compoundDrawablePadding = 0
            }
        }
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int,
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        onChangeDrawDeleteIcon()
    }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?,
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        onChangeDrawDeleteIcon()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val rightDrawable = compoundDrawables[2]
        if (rightDrawable == null) {
            return super.dispatchTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            val touchX = event.x
            // 计算右侧Drawable区域
            val clearRightStartX =
                width -
                    paddingRight -
                    rightDrawable.intrinsicWidth

            // For width 300, paddingRight 16 and a 24px icon, presses with x above 260 clear the
            // text; y is not checked.
            if (touchX > clearRightStartX) {
                clearTextEvent()
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    open fun clearTextEvent() {
        setText("")
    }
}
