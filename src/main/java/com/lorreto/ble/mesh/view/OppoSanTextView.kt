/*
 * Text view whose typeface is loaded from a bundled font asset, read again for every instance
 * created.
 */
package com.lorreto.ble.mesh.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OppoSanTextView(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/OPPOSans-H.ttf")
    }
}
