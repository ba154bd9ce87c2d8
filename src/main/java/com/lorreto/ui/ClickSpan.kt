/*
 * Runs a callback when the span is clicked and paints its text in a given color with an optional
 * underline.
 */
package com.lorreto.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickSpan(
    private var colorRes: Int = -1,
    private var isShoeUnderLine: Boolean = false,
    private var clickListener: () -> Unit
) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Replaces the link color set by super with colorRes.
        ds.color = colorRes
        ds.isUnderlineText = isShoeUnderLine
    }
}
