package com.lorreto.ble.mesh.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that shows its state: full strength when enabled, faded when disabled, and dimmed
 * while pressed.
 */
class StateButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle) :
    AppCompatButton(context, attrs, defStyleAttr) {

    init {
        isAllCaps = false
        alpha = stateAlpha()
    }

    private fun stateAlpha() = when {
        !isEnabled -> 0.4f
        isPressed -> 0.7f
        else -> 1f
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = stateAlpha()
    }
}
