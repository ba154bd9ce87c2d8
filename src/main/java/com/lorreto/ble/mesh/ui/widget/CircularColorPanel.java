/*
 * Draws a hue/saturation wheel in a square view and maps touches to a hue and saturation held in
 * one shared HSV array. onSizeChanged builds the wheel bitmap that onDraw then draws. onDraw turns
 * the current hue and saturation back into a pointer position and reports it to the listener, but
 * draws no marker itself; a parent such as CircularFrameLayoutView places one there. Touches,
 * setColorHSV, selectColorByHsv, setVisibility and setColor all write into that same colorHSV
 * array, and the listener receives the array itself.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.annotation.SuppressLint;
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

public class CircularColorPanel extends View {

    /**
     * Pointer position in this view's coordinates. onDraw recomputes it from colorHSV on every
     * draw, so values set through the setters last only until the next draw.
     */
    private float pointerX = 0, pointerY = 0;
    private ColorChangeListener colorChangeListener;

    private Paint colorPointerPaint;
    private RectF colorPointerCoords;
    private Paint colorWheelPaint;
    private Bitmap colorWheelBitmap;
    /**
     * Hue in degrees (0 to 360), saturation (0 to 1) and value, starting as white (0, 0, 1). Hue
     * and saturation change through touches or the select/set methods; value changes only through
     * setVisibility and setColor.
     */
    private float[] colorHSV;
    /**
     * Half the view width, set in onSizeChanged; it is zero until the first size change.
     */
    private int colorWheelRadius;
    private float pointerRadius;

    public int getColorWheelRadius() {
        return colorWheelRadius;
    }

    public void setColorWheelRadius(int colorWheelRadius) {
        this.colorWheelRadius = colorWheelRadius;
    }

    public float getPointerRadius() {
        return pointerRadius;
    }

    public void setPointerRadius(float pointerRadius) {
        this.pointerRadius = pointerRadius;
    }

    public float getPointerX() {
        return pointerX;
    }

    public void setPointerX(float pointerX) {
        this.pointerX = pointerX;
    }

    public float getPointerY() {
        return pointerY;
    }

    public void setPointerY(float pointerY) {
        this.pointerY = pointerY;
    }

    public CircularColorPanel(Context context) {
        super(context);
        colorHSV = new float[]{0f, 0f, 1f};
        init();
    }

    public CircularColorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorHSV = new float[]{0f, 0f, 1f};
        init();
    }

    public CircularColorPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorHSV = new float[]{0f, 0f, 1f};
        init();
    }

    /**
     * Returns the internal array itself, so writes by the caller change what the next draw shows
     * and reports.
     */
    public float[] getColorHSV() {
        return colorHSV;
    }

    /**
     * Copies only hue and saturation and keeps the current value. The listener is then notified by
     * the onDraw that invalidate causes.
     */
    public void setColorHSV(float[] colorHSV) {
        this.colorHSV[0] = colorHSV[0];
        this.colorHSV[1] = colorHSV[1];
        invalidate();
    }

    private void init() {

        colorPointerPaint = new Paint();
        colorPointerPaint.setStyle(Paint.Style.STROKE);
        colorPointerPaint.setStrokeWidth(10);
        colorPointerPaint.setColor(Color.BLACK);

        colorWheelPaint = new Paint();
        colorWheelPaint.setAntiAlias(true);
        colorWheelPaint.setDither(true);

        colorPointerCoords = new RectF();
    }

    /**
     * Forces a square from the smaller offered side, so a radius taken from the width also fits
     * vertically.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int centerWidth = getWidth() / 2;
        int centerHeight = getHeight() / 2;

        // Needs the bitmap that onSizeChanged creates before the first draw. The offset centres
        // the 2r-square bitmap in the view.
        canvas.drawBitmap(colorWheelBitmap, centerWidth - colorWheelRadius, centerHeight - colorWheelRadius, null);

        // Reverses the touch mapping: hue h sits at screen angle h - 180, and negating cos and sin
        // supplies that half turn. Example: hue 180, saturation 0.5 and radius 200 give cos = -1,
        // so the pointer lands 100 px right of centre.
        float r = (float) Math.toRadians(colorHSV[0]);
        float colorPointX = (float) (-Math.cos(r) * colorHSV[1] * colorWheelRadius);
        float colorPointY = (float) (-Math.sin(r) * colorHSV[1] * colorWheelRadius);
        colorPointX = colorPointX + centerWidth;
        colorPointY = colorPointY + centerHeight;

        Log.i("test", "onDraw=========> H:" + colorHSV[0] + "|S:" + colorHSV[1]);
        Log.i("test", "onDraw ===>colorPointX:" + colorPointX + "|colorPointY:" + colorPointY);

        // Marker size for the parent: a tenth of the wheel radius, e.g. 20 for radius 200.
        pointerRadius = colorWheelRadius * 0.1f;
        pointerX = colorPointX;
        pointerY = colorPointY;
        // Every redraw reports the pointer, not a finished selection (isUp false). Callers such as
        // setColorHSV therefore notify the listener one frame later through invalidate().
        onColorChanged(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        colorWheelRadius = w / 2;
        colorWheelBitmap = createColorWheelBitmap(colorWheelRadius * 2, colorWheelRadius * 2);
    }

    private Bitmap createColorWheelBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Twelve hue stops 30° apart, starting at hue 180. The sweep's 0° points right and turns
        // clockwise, so that direction carries hue 180, which matches the +180 in onTouchEvent.
        int colorCount = 12;
        int colorAngleStep = 360 / colorCount;
        int colors[] = new int[colorCount + 1];
        float hsv[] = new float[]{0f, 1f, 1f};
        for (int i = 0; i < colors.length; i++) { //取得角度
            hsv[0] = (i * colorAngleStep+180) % 360;
            colors[i] = Color.HSVToColor(hsv);
            Log.i("test", " colors[i]===>" + colors[i] + "/i:" + i);
        }
        // The 13th stop repeats the first, so the sweep closes without a seam where 360° meets 0°.
        colors[colors.length- 1] = colors[0];

        SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2, colors, null);
        // Opaque white at the centre fades to transparent at the rim. Drawn over the hue sweep, it
        // makes saturation grow with distance from the centre.
        RadialGradient radialGradient = new RadialGradient(width / 2, height / 2, colorWheelRadius,
                0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);

        colorWheelPaint.setShader(composeShader);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(width / 2, height / 2, colorWheelRadius, colorWheelPaint);

        return bitmap;
    }

    /**
     * Same copy as setColorHSV: hue and saturation only, value untouched.
     */
    public void selectColorByHsv(float hsv[]) {
        this.colorHSV[0] = hsv[0];
        this.colorHSV[1] = hsv[1];
        Log.i("test", "selectColorByHsv1111=========> H:" + this.colorHSV[0] + "|S:" + this.colorHSV[1]);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {

            int pointX = (int) event.getX();
            int pointY = (int) event.getY();
            int centerWidth = pointX - getWidth() / 2;
            int centerHeight = pointY - getHeight() / 2;

            // Distance from the view centre in pixels. Sample: a touch 100 px straight above
            // centre gives dx 0, dy -100 and distance 100.
            double distance = Math.sqrt(centerWidth * centerWidth + centerHeight * centerHeight);

            // Accepts touches up to 100 px beyond the rim, where saturation is clamped to 1, so
            // that outer ring picks rim colours. Touches further out leave colorHSV as it was.
            if (distance <= colorWheelRadius + 100) {
                // In screen coordinates atan2 runs clockwise from the right over -180..180; adding
                // 180 gives 0..360. For the sample touch, -90 + 180 gives hue 90, and with radius
                // 200, 100 / 200 gives saturation 0.5.
                colorHSV[0] = (float) (Math.toDegrees(Math.atan2(centerHeight, centerWidth)) + 180f);
                colorHSV[1] = Math.max(0f, Math.min(1f, (float) (distance / colorWheelRadius)));

                invalidate();
            }

            // Fires even when the touch fell outside the accepted area, passing the previous
            // colour. isUp is true only for the finger lift, which marks the final pick.
            onColorChanged(MotionEvent.ACTION_UP == action);
        }

        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    public void setColorChangeListener(ColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    private void onColorChanged(boolean isUp) {
        if (null != colorChangeListener)
            colorChangeListener.onColorChanged(colorHSV, pointerX, pointerY, isUp);
    }

    public interface ColorChangeListener {
        void onColorChanged(float[] color, float pointerX, float pointerY, boolean isUp);
    }

    /**
     * Sets the value component, which the wheel bitmap ignores, so it only changes what listeners
     * receive, and reports it at once.
     */
    public void setVisibility(float value, boolean isUp) {
        this.colorHSV[2] = value;
        invalidate();
        onColorChanged(isUp);
    }

    public void setPointerX(int pointerX) {
        this.pointerX = pointerX;
    }

    public void setPointerY(int pointerY) {
        this.pointerY = pointerY;
    }

    /**
     * Overwrites all three components from a packed colour without invalidating, so the pointer
     * moves only at the next redraw.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, colorHSV);
    }

    public float[] getColor() {
        return colorHSV;
    }
}
