// Stand-in for RWidgetHelper (com.ruffian.library.widget), not served: the background of
// RBaseHelper plus the text colour by state.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorreto.ble.mesh.R;

public class RTextViewHelper extends RBaseHelper<TextView> {
    private Integer[] textColor;

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
    }

    @Override
    protected void readExtra(TypedArray a) {
        textColor = new Integer[]{color(a, R.styleable.RView_text_color_normal),
                color(a, R.styleable.RView_text_color_pressed),
                color(a, R.styleable.RView_text_color_selected),
                color(a, R.styleable.RView_text_color_unable)};
    }

    @Override
    protected void update() {
        super.update();
        Integer color = textColor == null ? null : pick(textColor, state());
        if (color != null) mView.setTextColor(color);
    }

    private void setTextColor(int state, int color) {
        textColor[state] = color;
        update();
    }

    public void setTextColorNormal(int color) {
        setTextColor(NORMAL, color);
    }

    public void setTextColorPressed(int color) {
        setTextColor(PRESSED, color);
    }

    public void setTextColorSelected(int color) {
        setTextColor(SELECTED, color);
    }

    /** This stand-in draws no icons beside the text: nothing to add after the text is drawn. */
    public void drawIconWithText() {
    }
}
