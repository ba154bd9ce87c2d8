package com.lorreto.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A fixture's product picture, raised off the card by a soft shadow.
 */
class GlowShadowImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        elevation = 4 * resources.displayMetrics.density
    }
}
