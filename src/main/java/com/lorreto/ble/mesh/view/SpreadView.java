/*
 * Each draw paints three filled circles from one shared phase. While the view is shown, it then
 * advances the phase and asks for the next frame.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Rings that spread out from the centre and fade, one after another, while the view is shown. */
public class SpreadView extends View {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float phase;

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3A8DFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Rings sit a third of a cycle apart: at phase 0, t is 0, 0.33 and 0.67, with alphas
            // 153, 102 and 51.
            float t = (phase + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (255 * (1 - t) * 0.6f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * t, paint);
        }
        if (isShown()) {
            // A step of 0.01 per frame makes one ring's full spread take 100 frames; while hidden,
            // no frame is posted.
            phase = (phase + 0.01f) % 1f;
            postInvalidateOnAnimation();
        }
    }
}
