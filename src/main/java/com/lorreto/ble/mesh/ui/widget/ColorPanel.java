/*
 * Self-contained hue/saturation wheel. onSizeChanged renders the wheel bitmap, and onDraw draws it
 * plus a small red ring at the point for the current hue and saturation. Touches inside the wheel
 * update the colorHSV array and notify a listener with the colour and whether the finger lifted.
 * Unlike CircularColorPanel, it draws its own marker, accepts touches only within the rim and does
 * not notify from onDraw, so changes made through selectColorByHsv reach no listener.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ColorPanel extends View {

    private ColorChangeListener colorChangeListener;

    private Paint colorPointerPaint;
    private RectF colorPointerCoords;
    private Paint colorWheelPaint;
    private Bitmap colorWheelBitmap;
    /**
     * Hue in degrees, saturation 0 to 1 and value, starting as white. Touches and selectColorByHsv
     * change only hue and saturation.
     */
    private float[] colorHSV;
    private int colorWheelRadius;

    public ColorPanel(Context context) {
        super(context);
        colorHSV = new float[]{0f, 0f, 1f};
        init();
    }

    public ColorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorHSV = new float[]{0f, 0f, 1f};
        init();
    }

    public ColorPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorHSV = new float[]{0f, 0f, 1f};
        init();
    }

    private void init() {

        // Marker ring style: a 2 px red stroke, sized in onDraw.
        colorPointerPaint = new Paint();
        colorPointerPaint.setStyle(Paint.Style.STROKE);
        colorPointerPaint.setStrokeWidth(2);
        colorPointerPaint.setColor(Color.RED);

        colorWheelPaint = new Paint();
        colorWheelPaint.setAntiAlias(true);
        colorWheelPaint.setDither(true);

        colorPointerCoords = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square from the smaller offered side, so a radius taken from the width fits vertically.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int centerWidth = getWidth() / 2;
        int centerHeight = getHeight() / 2;

        // Needs the bitmap from onSizeChanged; the offset centres it in the view.
        canvas.drawBitmap(colorWheelBitmap, centerWidth - colorWheelRadius, centerHeight - colorWheelRadius, null);

        float r = (float) Math.toRadians(colorHSV[0]);
        // The int cast truncates toward zero before the centre is added. The negation undoes the
        // 180° shift of the touch mapping: hue 90, saturation 0.5 and radius 200 give an x offset
        // of 0 and a y offset of -100, i.e. 100 px above centre.
        int colorPointX = (int) (-Math.cos(r) * colorHSV[1] * colorWheelRadius);
        int colorPointY = (int) (-Math.sin(r) * colorHSV[1] * colorWheelRadius);

        colorPointX = colorPointX + centerWidth;
        colorPointY = colorPointY + centerHeight;

        Log.i("test", "onDraw=========> H:" + colorHSV[0] + "|S:" + colorHSV[1]);
        Log.i("test", "onDraw ===>colorPointX:" + colorPointX + "|colorPointY:" + colorPointY);

        // The ring diameter is 7.5% of the radius, centred on the point. Radius 200 gives 15, so a
        // point at (250, 200) gives the box 242..257 by 192..207.
        float offset = colorWheelRadius * 0.075f;
        float left = (int) (colorPointX - offset / 2);
        float top = (int) (colorPointY - offset / 2);
        colorPointerCoords.set(left, top, left + offset, top + offset);
        canvas.drawOval(colorPointerCoords, colorPointerPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        colorWheelRadius = w / 2;
        colorWheelBitmap = createColorWheelBitmap(colorWheelRadius * 2, colorWheelRadius * 2);
    }

    private Bitmap createColorWheelBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        int colorCount = 12;
        int colorAngleStep = 360 / colorCount;
        int colors[] = new int[colorCount + 1];
        float hsv[] = new float[]{0f, 1f, 1f};
        for (int i = 0; i < colors.length; i++) { //取得角度
            // Twelve stops 30° apart, starting at hue 180, so the sweep's rightward 0° carries hue
            // 180 to match the +180 in onTouchEvent. The last stop repeats the first to close the
            // circle.
            hsv[0] = (i * colorAngleStep+180) % 360;
            colors[i] = Color.HSVToColor(hsv);
            Log.i("test", " colors[i]===>" + colors[i] + "/i:" + i);
        }
        colors[colors.length - 1] = colors[0];

        SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2, colors, null);
        // Opaque white at the centre fades to transparent at the rim. Composed over the sweep, it
        // makes colours more saturated outward.
        RadialGradient radialGradient = new RadialGradient(width / 2, height / 2, colorWheelRadius,
                0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);

        colorWheelPaint.setShader(composeShader);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(width / 2, height / 2, colorWheelRadius, colorWheelPaint);

        return bitmap;
    }

    /**
     * Copies hue and saturation only and keeps value; no listener is told.
     */
    public void selectColorByHsv(float hsv[]) {
        this.colorHSV[0] = hsv[0];
        this.colorHSV[1] = hsv[1];
        Log.i("test", "selectColorByHsv=========> H:" + this.colorHSV[0] + "|S:" + this.colorHSV[1]);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {

            int pointX = (int) event.getX();
            int pointY = (int) event.getY();
            int centerWidth = pointX - getWidth() / 2;
            int centerHeight = pointY - getHeight() / 2;

            double distance = Math.sqrt(centerWidth * centerWidth + centerHeight * centerHeight);

            // Touches beyond the rim leave the colour as it was, though the listener below still
            // fires.
            if (distance <= colorWheelRadius) {
                // atan2 in screen coordinates runs clockwise from the right over -180..180; adding
                // 180 gives hue 0..360. Distance over radius gives saturation, clamped to 1.
                colorHSV[0] = (float) (Math.toDegrees(Math.atan2(centerHeight, centerWidth)) + 180f);
                colorHSV[1] = Math.max(0f, Math.min(1f, (float) (distance / colorWheelRadius)));

                invalidate();
            }

            onColorChanged(MotionEvent.ACTION_UP == action);
        }

        // Returning true for every event keeps the gesture coming after ACTION_DOWN.
        return true;
    }

    public void setColorChangeListener(ColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    private void onColorChanged(boolean isUp) {
        if (null != colorChangeListener)
            colorChangeListener.onColorChanged(colorHSV, isUp);
    }

    public interface ColorChangeListener {
        void onColorChanged(float[] color, boolean isUp);
    }

    /**
     * Changes only the value component, which the bitmap ignores, and reports it at once.
     */
    public void setVisibility(float value, boolean isUp) {
        this.colorHSV[2] = value;
        invalidate();
        onColorChanged(isUp);
    }

    /**
     * Replaces all three components from a packed colour without invalidating.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, colorHSV);
    }

    /**
     * Returns the live internal array, so callers' writes affect the view.
     */
    public float[] getColor() {
        return colorHSV;
    }
}
