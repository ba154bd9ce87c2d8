package com.lorreto.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat

object LorretoUIHelper {

    /**
     * Shows content in the text view with each key of maps that occurs in it made a link in the
     * link colour; tapping a link calls onClick with that key's value (its URL). The colours are
     * colour resource ids; the size is in sp.
     */
    fun makePartiallyClickableTextView(
        textView: TextView,
        content: String,
        textSizeSp: Float,
        textColorRes: Int,
        linkColorRes: Int,
        isShowUnderLine: Boolean,
        maps: Map<String, String>,
        onClick: (String) -> Unit
    ) {
        val context = textView.context
        val linkColor = ContextCompat.getColor(context, linkColorRes)
        val spannable = SpannableString(content)
        maps.forEach { (key, url) ->
            val start = content.indexOf(key)
            if (key.isNotEmpty() && start >= 0) {
                spannable.setSpan(
                    ClickSpan(linkColor, isShowUnderLine) { onClick(url) },
                    start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        textView.setTextColor(ContextCompat.getColor(context, textColorRes))
        textView.highlightColor = android.graphics.Color.TRANSPARENT
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
