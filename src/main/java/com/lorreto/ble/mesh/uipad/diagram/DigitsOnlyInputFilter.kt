/*
 * Rejects all of the inserted text if any character in it falls outside 1 to 9, so 0 is refused
 * too.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.text.InputFilter
import android.text.Spanned

class DigitsOnlyInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        for (i in start until end) {
            // For example, pasting "12a" inserts nothing. Deletions have an empty range and pass
            // through.
            if (source[i] < '1' || source[i] > '9') {
                return ""
            }
        }
        return source
    }
}
