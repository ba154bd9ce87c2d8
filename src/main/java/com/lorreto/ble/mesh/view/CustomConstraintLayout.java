/*
 * A flag set by setIntercept decides whether touches reach the children, and ismIsIntercept reads
 * it back.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A constraint layout that can take every touch away from its children, for while a control
 * must not be used.
 */
public class CustomConstraintLayout extends ConstraintLayout {
    private boolean mIsIntercept;

    public CustomConstraintLayout(Context context) {
        super(context);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
        mIsIntercept = intercept;
    }

    public boolean ismIsIntercept() {
        return mIsIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture from the children, which get a cancel, and sends it to
        // this layout's onTouchEvent.
        return mIsIntercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the events while the flag is set also keeps them from passing on to this
        // layout's own parent.
        return mIsIntercept || super.onTouchEvent(event);
    }
}
