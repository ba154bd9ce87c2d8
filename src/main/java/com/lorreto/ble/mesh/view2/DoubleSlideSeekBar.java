package com.lorreto.ble.mesh.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs picking a range (low to big) between the limits. The thumb last touched
 * is the selected one, which the +/- buttons of a screen move through updateLeftRange or
 * updateRightRange. Moves by the user or by those calls are reported; updateRange and
 * updateLimitValue only set the bar.
 */
public class DoubleSlideSeekBar extends View {

    public interface onRangeListener {
        void onRange(int low, int big);
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint range = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int min = 0;
    private int max = 100;
    private int left = 0;
    private int right = 100;
    private boolean selectLeft = true;
    private onRangeListener listener;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        track.setStrokeWidth(4 * density);
        track.setStrokeCap(Paint.Cap.ROUND);
        track.setColor(0x33FFFFFF);
        range.setStrokeWidth(4 * density);
        range.setColor(0xFF3A8DFF);
        thumb.setColor(0xFFFFFFFF);
    }

    public void setOnRangeListener(onRangeListener listener) {
        this.listener = listener;
    }

    /** The limits the two thumbs move between; the thumbs are kept inside. */
    public void updateLimitValue(int min, int max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        left = clamp(left, this.min, this.max);
        right = clamp(right, left, this.max);
        invalidate();
    }

    public void updateRange(int low, int big) {
        left = clamp(Math.min(low, big), min, max);
        right = clamp(Math.max(low, big), left, max);
        invalidate();
    }

    public void updateLeftRange(int low) {
        left = clamp(low, min, right);
        changed();
    }

    public void updateRightRange(int big) {
        right = clamp(big, left, max);
        changed();
    }

    public int getLeftValue() {
        return left;
    }

    public int getRightValue() {
        return right;
    }

    public boolean getIsSelectLeft() {
        return selectLeft;
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private void changed() {
        invalidate();
        if (listener != null) listener.onRange(left, right);
    }

    private float radius() {
        return 8 * density;
    }

    private float xOf(int value) {
        float r = radius();
        return r + (getWidth() - 2 * r) * (value - min) / Math.max(1, max - min);
    }

    private int valueAt(float x) {
        float r = radius();
        return min + Math.round((x - r) / Math.max(1f, getWidth() - 2 * r) * (max - min));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int value = valueAt(event.getX());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            selectLeft = left == right ? event.getX() <= xOf(left)
                    : Math.abs(event.getX() - xOf(left)) <= Math.abs(event.getX() - xOf(right));
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (selectLeft) updateLeftRange(value);
        else updateRightRange(value);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(radius(), y, getWidth() - radius(), y, track);
        canvas.drawLine(xOf(left), y, xOf(right), y, range);
        canvas.drawCircle(xOf(left), y, radius(), thumb);
        canvas.drawCircle(xOf(right), y, radius(), thumb);
    }
}
