/*
 * Draws a faint track and an amber arc on one square centred in the view, both starting at START.
 * setMax and setProgress clamp their input and redraw, and onDraw turns progress / max into the
 * amber sweep, so 50 of 100 gives 135°.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An open ring (a 270° gauge with the gap at the bottom) filled to progress / max. */
public class CircleBar extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so 135° is the lower left and the sweep ends
     * at 45°.
     */
    static final float START = 135f, SWEEP = 270f;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{track, bar}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
        track.setColor(0x33FFFFFF);
        bar.setColor(0xFFFFB000);
    }

    public void setMax(int max) {
        // Kept at 1 or more so onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = track.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the stroke inside the square; a 300×200 view gets a
        // 200 square moved 50 to the right.
        oval.set(half, half, size - half, size - half);
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawArc(oval, START, SWEEP, false, track);
        canvas.drawArc(oval, START, SWEEP * progress / max, false, bar);
    }
}
