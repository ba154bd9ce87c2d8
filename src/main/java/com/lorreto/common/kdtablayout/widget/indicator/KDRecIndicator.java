/*
 * Draws the selected-tab bar as a rounded rectangle whose two edges slide from the tab being left
 * to the tab being selected while the move fraction runs from 0 to 1. The mode decides whether the
 * edges come from the tab bounds or the text width, and where the bar sits vertically. The look
 * setters invalidate the owning layout so the next draw uses the new value. The interpolator
 * setters only store the interpolator, and it takes effect on the next draw.
 */
package com.lorreto.common.kdtablayout.widget.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.lorreto.common.kdtablayout.KDTabLayout;
import com.lorreto.common.kdtablayout.widget.KDTabIndicator;

/**
 * A rounded bar marking the selected tab. Mode 0: as wide as the tab, centred on it; mode 1: as
 * wide as the tab, at its bottom; mode 2: as wide as the tab's text, at its bottom. While the
 * selection moves, its start edge follows the start interpolator and its end edge the end one.
 */
public class KDRecIndicator extends KDTabIndicator {
    private final KDTabLayout tabLayout;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float indicatorHeight;
    private float cornerRadius;
    private int mode;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public KDRecIndicator(KDTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        paint.setColor(Color.WHITE);
        // The default height is 2 dp converted to pixels with the display density.
        indicatorHeight = 2 * tabLayout.getResources().getDisplayMetrics().density;
    }

    public void setIndicatorHeight(float height) {
        indicatorHeight = height;
        tabLayout.invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        tabLayout.invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        tabLayout.invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        tabLayout.invalidate();
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator;
    }

    private float left(RectF tab, float textWidth) {
        // In mode 2 the bar is centred on the tab and is as wide as the text width passed in. In
        // modes 0 and 1 it spans the tab's full bounds.
        return mode == 2 ? tab.centerX() - textWidth / 2f : tab.left;
    }

    private float right(RectF tab, float textWidth) {
        return mode == 2 ? tab.centerX() + textWidth / 2f : tab.right;
    }

    @Override
    public void draw(Canvas canvas, RectF from, float fromText, RectF to, float toText, float fraction) {
        // The direction test picks which interpolator counts as leading. Then l takes trailing
        // when moving right and leading when moving left, and r does the reverse, so the two flips
        // cancel. The left edge always follows the start interpolator and the right edge the end
        // one, whichever way the bar moves.
        boolean forward = to.centerX() >= from.centerX();
        float leading = (forward ? endInterpolator : startInterpolator).getInterpolation(fraction);
        float trailing = (forward ? startInterpolator : endInterpolator).getInterpolation(fraction);
        float l0 = left(from, fromText), l1 = left(to, toText);
        float r0 = right(from, fromText), r1 = right(to, toText);
        // With linear interpolators and fraction 0.5, a move from a tab with left 0 to one with
        // left 100 puts l at 0 + 100 * 0.5 = 50.
        float l = l0 + (l1 - l0) * (forward ? trailing : leading);
        float r = r0 + (r1 - r0) * (forward ? leading : trailing);
        // Mode 0 centres the bar vertically on the target tab. The other modes rest it on the
        // target tab's bottom edge.
        float bottom = mode == 0 ? to.centerY() + indicatorHeight / 2f : to.bottom;
        rect.set(l, bottom - indicatorHeight, r, bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
