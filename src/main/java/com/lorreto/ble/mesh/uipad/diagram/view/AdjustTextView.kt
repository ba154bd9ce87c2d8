/*
 * Hides the text by making it INVISIBLE whenever its laid-out width is below effectSize, and shows
 * it again otherwise. The check runs on every size change, so the text reappears once the view
 * widens.
 */
package com.lorreto.ble.mesh.uipad.diagram.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD

/**
 * @ClassName AdjustTextView
 * Describe 宽度小于 effectSize 时隐藏的文本控件
 */
class AdjustTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val TAG = "AdjustTextView"
    private var effectSize = 100f

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.AdjustTextView).let {
                // Without attrs, or with the attribute unset, the width limit stays 100.
                effectSize = it.getDimension(R.styleable.AdjustTextView_effectSize, 100f)
                it.recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        logD(TAG, "onSizeChanged,w:${w}")
        // The whole-pixel width is compared with the float limit. With the default 100, a width of
        // 99 hides the text and 100 shows it. INVISIBLE keeps the view in layout, so later size
        // changes still reach this method.
        visibility = if (w < effectSize) View.INVISIBLE else View.VISIBLE
    }
}
