package com.lorreto.common.kdtablayout.widget;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * The mark of a KDTabLayout's selected tab, drawn while the selection moves from one tab's
 * bounds to another's.
 */
public abstract class KDTabIndicator {
    /**
     * @param from     the bounds of the tab the selection leaves
     * @param fromText the content width of that tab
     * @param to       the bounds of the tab the selection goes to
     * @param toText   the content width of that tab
     * @param fraction how far the move has gone, 0..1
     */
    public abstract void draw(Canvas canvas, RectF from, float fromText, RectF to, float toText, float fraction);
}
