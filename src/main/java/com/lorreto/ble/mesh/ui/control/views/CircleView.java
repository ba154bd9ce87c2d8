/*
 * Draws a filled circle centred in the view, in a color given as a string. The radius is fixed at
 * layout time from the shorter side. Each setColorStr call stores the new string and triggers a
 * redraw that parses it.
 */
package com.lorreto.ble.mesh.ui.control.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    private Paint paint;
    private float width = 0.0f, height = 0.0f, radius = 0.0f;
    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(8f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        // For a 200x100 layout the radius starts at 100 and is cut to 50, so the circle fits the
        // shorter side.
        radius = width / 2;
        if(height < width)
            radius = height / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The string is parsed on every draw, so a value parseColor rejects throws here rather
        // than in setColorStr.
        paint.setColor(Color.parseColor(colorStr));

        canvas.drawCircle(width / 2, height / 2, radius, paint);

    }
    private String colorStr ="#FFFF0000";
    public void setColorStr(String colorStr){
        this.colorStr =colorStr;
        invalidate();
    }


}
