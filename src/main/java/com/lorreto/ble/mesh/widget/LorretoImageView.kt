package com.lorreto.ble.mesh.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button of the tool bars: faded while disabled, dimmed while pressed.
 */
class LorretoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = when {
            !isEnabled -> 0.4f
            isPressed -> 0.7f
            else -> 1f
        }
    }

    /** The delete tool works only while a canvas element is selected. */
    fun updateDeleteElementStyle(hasElementSelected: Boolean) {
        isEnabled = hasElementSelected
    }
}
