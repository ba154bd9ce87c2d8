/*
 * Draws one filled polygon in colorCode, inset by offset at the left and top. It is either a
 * rectangle or a shape with a cut bottom-right corner. Each setter stores its value and calls
 * invalidate so the next onDraw uses it.
 */
package com.lorreto.ble.mesh.ui.control.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RectangleView extends View {
    private int colorCode = Color.RED;
    /**
     * Inset in pixels: the left and top edges sit offset in, and the right edge sits offset / 2
     * in, so 50 gives 50 and 25.
     */
    private int offset = 50;
    private boolean isRectangle = false;

    public RectangleView(Context context) {
        super(context);
    }

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RectangleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new Paint and Path are built on every draw from the current fields, so the setters
        // need only invalidate.
        Paint paint = new Paint();
        paint.setColor(colorCode);
        paint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        // Default shape with the bottom-right corner cut. For a 300 x 200 view the points are
        // (50,50), (275,50), (275,165), (220,200) and (50,200), closing back at the start.
        if (!isRectangle) {
            path.moveTo(0 + offset, 0 + offset);
            path.lineTo(getWidth() - offset / 2, 0 + offset);
            path.lineTo(getWidth() - offset / 2, getHeight() - 35);
            path.lineTo(getWidth() - offset - 30, getHeight());
            path.lineTo(0 + offset, getHeight());
            path.lineTo(0 + offset, 0 + offset);
        } else {
            path.moveTo(0 + offset, 0 + offset);
            path.lineTo(getWidth() - offset / 2, 0 + offset);
            path.lineTo(getWidth() - offset / 2, getHeight());
            // This point lies on the bottom edge between its neighbours, so the result is a plain
            // rectangle from (offset, offset) to (width - offset/2, height).
            path.lineTo(getWidth() - offset , getHeight());
            path.lineTo(0 + offset , getHeight());
            path.lineTo(0 + offset , 0 + offset);
        }
        canvas.drawPath(path, paint);
    }

    public int getColorCode() {
        return colorCode;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
        invalidate();
    }

    public boolean isRectangle() {
        return isRectangle;
    }

    public void setRectangle(boolean rectangle) {
        isRectangle = rectangle;
        invalidate();
    }
}
