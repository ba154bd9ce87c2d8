/*
 * Sets the input type, centring and letter spacing in the constructor, so only digits are typed
 * and the code is masked.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/** A field for a numeric code, shown as dots. */
public class PasswordView extends AppCompatEditText {

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setGravity(Gravity.CENTER);
        // Half an em between characters spreads the dots apart.
        setLetterSpacing(0.5f);
    }
}
