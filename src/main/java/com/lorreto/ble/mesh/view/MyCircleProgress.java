/*
 * Draws a full faint ring as the track and a white round-capped arc over it, whose sweep is
 * current out of 100; setCurrent clamps the value and redraws.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top as the current value goes from 0 to 100. */
public class MyCircleProgress extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int current;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share a 3dp stroke, so the arc lies exactly over the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0x33FFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.WHITE);
    }

    /** The value, 0 to 100; others are held to that range. */
    public void setCurrent(int current) {
        this.current = Math.max(0, Math.min(100, current));
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = track.getStrokeWidth() / 2;
        // The oval fills the whole view less half a stroke, so a view that is not square draws an
        // ellipse.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(oval, track);
        // -90° is twelve o'clock; current 25 gives a 90° sweep that ends at three o'clock.
        canvas.drawArc(oval, -90, 360f * current / 100, false, arc);
    }
}
