/*
 * A text view that applies the typeface returned by FontLoadManager, when there is one, and can
 * render it at a chosen weight. The constructor reads an optional weight from the FontWeightView
 * attributes. After the font is set, that weight is applied through the fontWeight setter. The
 * setter rebuilds the current typeface at the new weight.
 */
package com.lorreto.ble.mesh.widget.fonts

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.TypefaceCompat
import com.lorreto.ble.mesh.R

class OppoSanTextView : AppCompatTextView {

    /**
     * Marks that no weight was given; in that case the typeface is left as loaded.
     */
    private val FONT_WEIGHT_UNSPECIFIED: Int = -1

    private var mFontWeight: Int  = FONT_WEIGHT_UNSPECIFIED

    var fontWeight: Int
        get() = mFontWeight
        set(weight) {
            this.mFontWeight = weight

            // The new typeface is built from the current one, so the family and the italic flag
            // carry over and only the weight changes.
            typeface = TypefaceCompat.create(
                context,
                typeface,
                weight,
                typeface.isItalic
            )
        }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.FontWeightView)
        // Attribute index 0 wins over index 4. If neither is present, the weight stays
        // unspecified.
        if (a.hasValue(0)) {
            mFontWeight = a.getInt(
                0,
                FONT_WEIGHT_UNSPECIFIED
            )
        } else if (a.hasValue(4)) {
            mFontWeight = a.getInt(
                4,
                FONT_WEIGHT_UNSPECIFIED
            )
        }
        a.recycle()

        val typeface: Typeface? = FontLoadManager.getOppoTypeface()
        if (typeface != null) {
            setTypeface(typeface)
        }

        // This runs after setTypeface so that the weight is applied to the loaded font rather than
        // the default one.
        innerSetFontWeight()
    }

    private fun innerSetFontWeight() {
        if (mFontWeight == FONT_WEIGHT_UNSPECIFIED) {
            return
        }

        fontWeight = mFontWeight

    }
}
