package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A round seek bar: a ring whose thumb follows the finger around the centre; the angle along the
 * inherited 270° arc, clockwise from its start at the lower left, gives the progress out of max (a
 * touch in the gap takes the nearer end).
 */
public class CircleSeekbar extends CircleBar {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(CircleSeekbar seekbar, int progress, boolean fromUser);
    }

    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekBarChangeListener listener;

    public CircleSeekbar(Context context) {
        this(context, null);
    }

    public CircleSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb.setColor(0xFFFFFFFF);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        angle = (angle - START + 720) % 360;
        if (angle > SWEEP) angle = angle > SWEEP + (360 - SWEEP) / 2 ? 0 : SWEEP;
        int progress = (int) Math.round(angle / SWEEP * getMax());
        setProgress(progress);
        if (listener != null) listener.onProgressChanged(this, getProgress(), true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f - 8 * getResources().getDisplayMetrics().density / 2;
        double a = Math.toRadians(START + SWEEP * getProgress() / getMax());
        canvas.drawCircle(getWidth() / 2f + (float) (r * Math.cos(a)), getHeight() / 2f + (float) (r * Math.sin(a)),
                6 * getResources().getDisplayMetrics().density, thumb);
    }
}
