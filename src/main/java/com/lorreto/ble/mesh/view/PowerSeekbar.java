/*
 * Displays progress only: it ignores touch input, so its value changes only when code sets it.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class PowerSeekbar extends SeekBar {

    public PowerSeekbar(Context context) {
        super(context);
    }

    public PowerSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PowerSeekbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false without calling super declines the down event, so the bar never tracks a
     * drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


}
