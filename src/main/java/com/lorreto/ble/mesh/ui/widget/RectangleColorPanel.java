/*
 * Renders a square hue/saturation panel and turns touches into an HSV color. onSizeChanged renders
 * a bitmap with hue running left to right and saturation from 0 at the top to 1 at the bottom.
 * onDraw copies that bitmap and maps colorHSV back to pointerX and pointerY, while onTouchEvent
 * maps a touch to hue and saturation. Both paths report the shared colorHSV array and the pointer
 * through the single ColorChangeListener. The value channel is changed only by setVisibility or
 * setColor and is never drawn.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

public class RectangleColorPanel extends View {

    /**
     * Gradient rendered at the current size; it stays null until onSizeChanged has run.
     */
    private Bitmap colorWheelBitmap;
    /**
     * 颜色选择器画笔
     */
    private Paint colorPointerPaint;

    /**
     * 绘制控件背景画笔
     */
    private Paint colorWheelPaint;

    // 颜色选择范围矩形
    private RectF colorPointerCoords;

    /**
     * Side length in pixels of the square panel; it is used for both axes when mapping between
     * touch coordinates and HSV.
     */
    private int colorWheelWidth;
    /**
     * 默认颜色选择范围 X 数值
     */
    private int pointerX = 0;
    /**
     * 默认颜色选择范围 Y 数值
     */
    private int pointerY = 0;

    /**
     * Set to 2% of the width on each draw and read by RectangleFrameLayoutView.
     */
    private float pointerRadius;

    public float getPointerRadius() {
        return pointerRadius;
    }

    public void setPointerRadius(float pointerRadius) {
        this.pointerRadius = pointerRadius;
    }

    public int getPointerX() {
        return pointerX;
    }

    public void setPointerX(int pointerX) {
        this.pointerX = pointerX;
    }

    public int getPointerY() {
        return pointerY;
    }

    public void setPointerY(int pointerY) {
        this.pointerY = pointerY;
    }

    public RectangleColorPanel(Context context) {
        super(context);
        init();
    }

    public RectangleColorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RectangleColorPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 默认颜色值
     */
    private float[] colorHSV = {0.0f, 0.0f, 1.0f};

    /**
     * Returns the live array rather than a copy, so a caller that changes it changes the panel's
     * state.
     */
    public float[] getColorHSV() {
        return colorHSV;
    }

    /**
     * Replaces the array reference, so later touches and selections write into the caller's array.
     */
    public void setColorHSV(float[] colorHSV) {
        this.colorHSV = colorHSV;
    }

    private void init() {

        colorPointerPaint = new Paint();
        colorPointerPaint.setStyle(Paint.Style.STROKE);
        colorPointerPaint.setStrokeWidth(10f);
        colorPointerPaint.setColor(Color.BLACK);

        colorWheelPaint = new Paint();
        colorWheelPaint.setAntiAlias(true);
        colorWheelPaint.setDither(true);
        colorPointerCoords = new RectF();

    }

    /**
     * Forces a square from the smaller of the two spec sizes, whatever the modes are; for example
     * 1080x600 measures as 600x600.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = Math.min(widthSize, heightSize);
        setMeasuredDimension(width, width);
    }

    /**
     * colorWheelBitmap is built in onSizeChanged, so this needs a size first. The pointer is
     * re-derived from colorHSV on every draw, and each draw notifies the listener with isTouch
     * false.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(colorWheelBitmap, 0, 0, null);
        float r = (float) Math.toRadians(colorHSV[0]);
        // Hue is truncated to a whole degree, then x = hue * width / 360 rounded to four decimals
        // and truncated; for example hue 90.7 on a 600 px panel gives 90 * 600 / 360 = 150.
        int x = (int) txDividefloat(((int) colorHSV[0]) * colorWheelWidth, 360);
        // Saturation maps straight to y; for example saturation 0.5 on 600 px gives 300.
        int y = (int) (colorHSV[1] * colorWheelWidth);
        pointerRadius = colorWheelWidth * 0.02f;
        pointerX = x;
        pointerY = y;
        onColorChanged(false);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // getWidth() is used for both sides of the bitmap, because onMeasure has made the view
        // square.
        colorWheelWidth = getWidth();
        colorWheelBitmap = createColorWheelBitmap(colorWheelWidth, colorWheelWidth);
    }

    private Bitmap createColorWheelBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Thirteen stops at 30-degree steps run from hue 0 to 360, and the last stop is hue 0
        // again, so the gradient ends on the color it starts with.
        int colorCount = 13;
        int colorAngleStep = 360 / 12;
        int colors[] = new int[colorCount];
        float hsv[] = {0f, 1f, 1f};

        for (int i = 0; i < colorCount; i++) {
            hsv[0] = (i * colorAngleStep) % 360;
            colors[i] = Color.HSVToColor(hsv);
        }
        colors[colorCount - 1] = colors[0];
        // Hue spreads along x across the view's width, so stop i sits at i/12 of the width.
        Shader hueShader = new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP);
        // The overlay fades from opaque white at the top to transparent at the bottom. Drawn
        // SRC_OVER on the hue gradient, it gives saturation 0 at y = 0 and 1 at the bottom, which
        // matches the y mapping in onTouchEvent.
        Shader saturationShader = new LinearGradient(0, 0, 0, getHeight(), saturationColor, null, Shader.TileMode.CLAMP);
        ComposeShader xfermodeShader = new ComposeShader(hueShader, saturationShader, PorterDuff.Mode.SRC_OVER);
        colorWheelPaint.setShader(xfermodeShader);
        Canvas bitmapCanvas = new Canvas(bitmap);

        RectF rect = new RectF(0, 0, width, height);
        bitmapCanvas.drawRect(rect, colorWheelPaint);
        return bitmap;
    }

    /**
     * Copies only hue and saturation and leaves value unchanged; the log reads hsv[2], so the
     * array needs three entries. The redraw then recomputes the pointer and notifies the listener.
     */
    public void selectColorByHsv(float[] hsv) {
        Log.i("test", "selectColorByHsv===>" + hsv[0] + "|" + hsv[1]+hsv[2]);
        colorHSV[0] = hsv[0];
        colorHSV[1] = hsv[1];
        invalidate();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Down, move and up are handled; any other action is consumed but ignored.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Clamping to 0..colorWheelWidth keeps hue within 0..360 and saturation within 0..1.
            x = x < 0 ? 0 : x;
            x = x > colorWheelWidth ? colorWheelWidth : x;

            y = y < 0 ? 0 : y;
            y = y > colorWheelWidth ? colorWheelWidth : y;
            Log.i("onTouchEvent", " colorWheelWidth" + colorWheelWidth + "||" + getTop() + "||" +getLeft());
            Log.i("onTouchEvent", " x|| y====>"  + x + "||" + y);
            // For example x = 150 on a 600 px panel gives hue 150 * 360 / 600 = 90.0.
            colorHSV[0] = txDividefloat(x * 360, colorWheelWidth);
            colorHSV[1] = Math.max(0.0f, Math.min(1.0f, txDividefloat(y , colorWheelWidth)));
            Log.i("test", " colorHSV[0]|| colorHSV[1]====>" + colorHSV[0] + "||" + colorHSV[1]);
            // isTouch is true only on ACTION_UP. The pointer passed here is the one from the last
            // draw; invalidate then triggers onDraw, which recomputes the pointer and notifies
            // again with isTouch false.
            onColorChanged(action == MotionEvent.ACTION_UP ? true : false);
            invalidate();
        }

        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }

    /**
     * Only one listener is held, and setting a new one replaces it.
     */
    private ColorChangeListener colorChangeListener;

    public void setColorChangeListener(ColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    private void onColorChanged(boolean isTouch) {
        if (colorChangeListener != null) {
            Log.i("testdd", "pointerX:" + pointerX + "|pointerY:" + pointerY);
            colorChangeListener.onColorChanged(colorHSV, pointerX, pointerY, isTouch);
        }
    }

    /**
     * Stops for the saturation overlay, from opaque white to fully transparent white.
     */
    private int[] saturationColor = {Color.WHITE, 0x00FFFFFF};

    /**
     * Sets only the value channel. The listener is called right away with the caller's flag, and
     * again from the redraw with false; the bitmap does not depend on value.
     */
    public void setVisibility(float val, boolean isTouch) {
        colorHSV[2] = val;
        invalidate();
        onColorChanged(isTouch);
    }


    public interface ColorChangeListener {

        void onColorChanged(float[] colorHSV, int x, int y, boolean isTouch);
    }

    /**
     * Writes into the existing array in place and neither redraws nor notifies.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, colorHSV);
    }

    public float[] getColor() {
        return colorHSV;
    }

    /**
     * 两个int类型相除
     */
    private static float txDividefloat(int value, int lValue) {
        // Divides at scale 4 with HALF_UP, so 1 / 3 gives 0.3333. A zero divisor throws
        // ArithmeticException, as happens when colorWheelWidth is still 0.
        BigDecimal dividend = new BigDecimal(value);
        BigDecimal divisor = new BigDecimal(lValue);
        //注意这里的设置除法的精度，以及四舍五入规则，这里是保留四位小数
        BigDecimal result = dividend.divide(divisor, 4, BigDecimal.ROUND_HALF_UP);
        return result.floatValue();
    }
}
