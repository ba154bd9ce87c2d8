// Stand-in for RWidgetHelper (com.ruffian.library.widget), not served: a LinearLayout drawn by its helper
// in its state (normal, pressed, selected, disabled).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;
import com.ruffian.library.widget.iface.RHelper;

public class RLinearLayout extends LinearLayout implements RHelper<RBaseHelper<RLinearLayout>> {
    private final RBaseHelper<RLinearLayout> helper;

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RBaseHelper<>(context, this, attrs);
    }

    @Override
    public RBaseHelper<RLinearLayout> getHelper() {
        return helper;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (helper != null) helper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (helper != null) helper.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        if (helper != null) helper.setSelected(selected);
        super.setSelected(selected);
    }
}
