package com.lorreto.common.kdtablayout.widget;

import android.content.Context;
import android.view.View;

/**
 * A tab of a KDTabLayout. The layout tells it how selected it is (0 not, 1 fully, between while
 * the selection moves) and it draws itself accordingly.
 */
public abstract class KDTab extends View {
    protected float horizontalPadding;
    protected float selectedFraction;

    public KDTab(Context context) {
        super(context);
    }

    /** The space on each side of the tab's content, in pixels. */
    public void setHorizontalPadding(float padding) {
        horizontalPadding = padding;
        requestLayout();
    }

    public void setSelectedFraction(float fraction) {
        selectedFraction = fraction;
        invalidate();
    }

    /** The width of the tab's content without its padding. */
    public abstract float getContentWidth();
}
