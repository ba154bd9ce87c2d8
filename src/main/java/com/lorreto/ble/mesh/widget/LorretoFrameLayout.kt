package com.lorreto.ble.mesh.widget

import android.content.Context
import android.util.AttributeSet
import com.ruffian.library.widget.RFrameLayout

/**
 * A frame drawn by its helper (background, border and corners by state), dimmed while pressed.
 */
class LorretoFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RFrameLayout(context, attrs, defStyleAttr) {

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = if (isPressed) 0.7f else 1f
    }
}
