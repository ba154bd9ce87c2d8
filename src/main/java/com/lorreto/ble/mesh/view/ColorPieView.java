/*
 * Paints a filled circle with a sweep gradient through seven hues. The gradient is rebuilt
 * whenever the size changes, because its centre follows the view's centre.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/** A disc of every hue, red at the right, going round like the colour wheel. */
public class ColorPieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPieView(Context context) {
        this(context, null);
    }

    public ColorPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Hues run 0, 60 … 300 and then 360 % 360 = 0 again, so the gradient ends on the red
            // it began with and shows no seam.
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360, 1f, 1f});
        }
        // Null positions space the seven colours evenly round the centre.
        paint.setShader(new SweepGradient(w / 2f, h / 2f, hues, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
