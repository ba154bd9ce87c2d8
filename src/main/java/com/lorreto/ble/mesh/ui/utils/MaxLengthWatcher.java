/*
 * A TextWatcher that acts only after a change: the other two callbacks are empty, and
 * afterTextChanged trims the editable in place.
 */
package com.lorreto.ble.mesh.ui.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Cuts what is typed into the field back to at most maxLength characters. */
public class MaxLengthWatcher implements TextWatcher {
    private final int maxLength;
    private final EditText editText;

    public MaxLengthWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Deleting here runs this watcher again, but then the length fits and nothing happens;
            // e.g. maxLength 5 with pasted "abcdefg" leaves "abcde" and the cursor after it.
            s.delete(maxLength, s.length());
            editText.setSelection(maxLength);
        }
    }
}
