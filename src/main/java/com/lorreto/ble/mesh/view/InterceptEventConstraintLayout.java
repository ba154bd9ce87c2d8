/*
 * Lets a ConstraintLayout take touch input away from its children: while intercept is on,
 * onInterceptTouchEvent claims every event, and setIntercept also disables the layout itself.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class InterceptEventConstraintLayout extends ConstraintLayout {
    public InterceptEventConstraintLayout(Context context) {
        super(context);
    }

    public InterceptEventConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptEventConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean mIsIntercept = false;

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsIntercept;
    }

    public boolean isIntercept() {
        return mIsIntercept;
    }

    /**
     * Use this rather than writing mIsIntercept directly, as it keeps the enabled state the
     * inverse of the flag.
     */
    public void setIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
        setEnabled(!isIntercept);
    }

}
