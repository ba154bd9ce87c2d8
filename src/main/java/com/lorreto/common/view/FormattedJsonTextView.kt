/*
 * Shows a string in a text view, re-indented with two-space steps when it parses as a JSON object
 * or array, and otherwise as it stands.
 */
package com.lorreto.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows text as it is, or a JSON object or array indented for reading.
 */
class FormattedJsonTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun setJsonOrText(content: String?) {
        // Null becomes empty, and surrounding whitespace is removed before the first character
        // chooses the parser.
        val trimmed = content?.trim() ?: ""
        text = try {
            when {
                trimmed.startsWith("{") -> JSONObject(trimmed).toString(2)
                trimmed.startsWith("[") -> JSONArray(trimmed).toString(2)
                else -> trimmed
            }
        } catch (e: JSONException) {
            // Text that starts like JSON but fails to parse is shown trimmed and otherwise
            // unchanged.
            trimmed
        }
    }
}
