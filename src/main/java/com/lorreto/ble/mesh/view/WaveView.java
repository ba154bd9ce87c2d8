/*
 * Each draw clips to the largest centred circle and fills a sine-topped water shape up to the
 * level set by progress / max. It then draws the rim outside the clip and, while the view is
 * shown, moves the wave phase by speed and posts the next frame.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled with moving water up to progress / max; the wave moves by the chosen speed
 * while the view is shown.
 */
public class WaveView extends View {
    public static final int SPEED_SLOW = 1;
    public static final int SPEED_NORMAL = 2;
    public static final int SPEED_FAST = 4;

    private final Paint water = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final Path clip = new Path();
    private int max = 100;
    private int progress;
    private int speed = SPEED_NORMAL;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        water.setColor(0xFF3A8DFF);
        rim.setStyle(Paint.Style.STROKE);
        rim.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        rim.setColor(0xFF3A8DFF);
    }

    public void setMax(int max) {
        // Kept at 1 or more so the level calculation never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setSpeed(int speed) {
        // Used from the next frame on.
        this.speed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2;
        clip.reset();
        clip.addCircle(w / 2, h / 2, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // Measured from the bottom: h 200 with progress 25 of 100 gives level 150.
        float level = h - h * progress / max;
        float amplitude = h / 20;
        wave.reset();
        wave.moveTo(0, h);
        for (float x = 0; x <= w; x += 4) {
            // Traces one full sine period across the width, sampled every 4 px and shifted by
            // phase.
            wave.lineTo(x, level + amplitude * (float) Math.sin((x / w) * 2 * Math.PI + phase));
        }
        // Runs down to the bottom right and closes back to the start, so the whole area under the
        // wave is filled.
        wave.lineTo(w, h);
        wave.close();
        canvas.drawPath(wave, water);
        canvas.restore();
        // Drawn after restore, so the rim is not clipped; it is inset by half the stroke to stay
        // inside the view.
        canvas.drawCircle(w / 2, h / 2, r - rim.getStrokeWidth() / 2, rim);
        if (isShown()) {
            phase += 0.05f * speed;
            postInvalidateOnAnimation();
        }
    }
}
