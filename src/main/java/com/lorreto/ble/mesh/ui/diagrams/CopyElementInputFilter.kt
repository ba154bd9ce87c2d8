package com.lorreto.ble.mesh.ui.diagrams

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts only the digits 1 to 9; any other character rejects the whole input.
 */
class CopyElementInputFilter : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int,
        dend: Int
    ): CharSequence {
        for (i in start until end) {
            if (source[i] < '1' || source[i] > '9') {
                // Returning an empty string drops the whole inserted chunk, so pasting "12a" adds
                // nothing at all.
                return ""
            }
        }
        return source
    }

}
