package com.lorreto.ble.mesh.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view for the drag labels; styled by its layout. */
public class DiyStyleTextView extends AppCompatTextView {

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
