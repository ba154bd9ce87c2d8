package com.lorreto.ble.mesh.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of a settings list: dimmed while pressed.
 */
class LorretoLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = if (isPressed) 0.7f else 1f
    }
}
