/*
 * Draws a horizontal hue bar with two draggable thumbs that mark a hue range: the left hue is in
 * colorH and the right hue in rightColorH, both from 0 to 360. onMeasure and onSizeChanged fix the
 * geometry and turn the stored hues into touch offsets. onDraw then paints the gradient, dims the
 * hues outside the range and draws each thumb at a position taken from its hue, saving each
 * thumb's outer rectangle. onTouchEvent hit-tests those saved rectangles on ACTION_DOWN, so a draw
 * must happen before touches are handled; on ACTION_MOVE it drags the chosen thumb without letting
 * the thumbs cross, converts the offset back to a hue and reports both hues to the listener.
 */
package com.lorreto.ble.mesh.view2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lorreto.ble.mesh.R;

public class DoubleSlideColorBarView extends View {

    private static final int STATUS_INIT = 0;
    private static final int STATUS_SEEK = 1;
    /**
     * Static, so it is shared by every instance of this view.
     */
    private static int STATUS;
    private int thumbDrawable;

    /**
     * Static gradient stops, shared by all instances and rebuilt by each constructor.
     */
    private static int[] colors;
    private Paint barPaint;
    private Paint barMaskPaint;

    private Paint thumbPaint;
    private Paint rightThumbPaint;
    private Paint thumbPaintWhite;
    private float barHeight;
    private float barWidth;
    private float barStartX;
    private float barStartY;
    private float width;
    private float height;
    /**
     * Left thumb centre in touch coordinates, kept between thumbWidth / 2 and barWidth +
     * thumbWidth / 2, so hue 0 maps to thumbWidth / 2.
     */
    private float currentThumbOffset;
    private float rightThumbOffset;
    private float thumbHeight;
    private float rightThumbHeight;
    private float rightThumbWidth;
    private float thumbWidth;
    private int currentColor;
    private int rightCurrentColor;
    private int colorH;
    private int rightColorH;
    private Bitmap thumbBitmap;
    private OnColorChangeListener onColorChangeListener;
    /**
     * Thumb being dragged: -1 for none, 0 for left, 1 for right; it is reset on ACTION_UP.
     */
    private int selectIndex = -1;
    /**
     * Which thumb was picked last; it survives ACTION_UP and breaks ties when the two thumbs
     * overlap on the next ACTION_DOWN.
     */
    private boolean isSelectLeft = true;

    public DoubleSlideColorBarView(Context context) {
        this(context, null);
    }

    public DoubleSlideColorBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: init builds the paints and colours, then initCustomAttrs reads the sizes that
     * measuring and onSizeChanged use.
     */
    public DoubleSlideColorBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initCustomAttrs(context, attrs);
        initView();
    }

    private void init(Context context) {
        initColors();
        STATUS = STATUS_INIT;
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);


        barMaskPaint = new Paint();
        barMaskPaint.setAntiAlias(true);
        // No colour is set, so this is the default black at alpha 80, a translucent shade laid
        // over the bar.
        barMaskPaint.setAlpha(80);
        barMaskPaint.setStrokeCap(Paint.Cap.ROUND);


        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);

        rightThumbPaint = new Paint();
        rightThumbPaint.setAntiAlias(true);
        rightThumbPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaintWhite = new Paint();
        thumbPaintWhite.setAntiAlias(true);
        thumbPaintWhite.setStrokeCap(Paint.Cap.ROUND);
        thumbPaintWhite.setColor(Color.WHITE);
    }

    private void initColors() {
        // Thirteen stops, so the 12 gaps are 30 degrees each. Hue 360 comes up for i = 0 and i =
        // 12 and is stored as 359. Filling from the end gives colors[0] = 359, colors[1] = 30, up
        // to colors[11] = 330 and colors[12] = 359, so the gradient rises from red to red and
        // matches hue = position / barWidth * 360.
        colors = new int[13];
        float[] hsv = {0, 1, 1};
        for (int i = 0; i < colors.length; i++) {
            hsv[0] = (360 - (30 * i) % 360);
            if (hsv[0] == 360) {
                hsv[0] = 359;
            }
            colors[colors.length - i - 1] = Color.HSVToColor(hsv);
        }
    }

    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColorBarView);
        if (ta != null) {
            // Index 1 of the ColorBarView styleable, with the mipmap as the fallback.
            thumbDrawable = ta.getResourceId(1, R.mipmap.color_icon_button);
            // Index 0 gives the bar height, 30 px if it is not set; index 2 gives the thumb
            // height, 70 px by default.
            barHeight = ta.getDimension(0, 30);
            thumbHeight = ta.getDimension(2, 70);
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = measureHeight(heightMeasureSpec);
        int measuredWidth = measureWidth(widthMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int whiteWidth = 7;

    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // An exact size is still raised to the taller of the thumb and the bar, so the thumbs are
        // never cut off.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
            result = Math.max(Math.max((int) thumbHeight, (int) barHeight), result);
        } else if (mode == MeasureSpec.AT_MOST) {
            // Padding is added to the bar but not to the thumb, and the larger of the two is used.
            int thumbBitmapHeight = Math.max((int) thumbHeight,
                    (int) barHeight + getPaddingTop() + getPaddingBottom());
            result = thumbBitmapHeight;
        } else {
            result = size;
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY uses the given size and AT_MOST uses a fixed 200 px; UNSPECIFIED leaves the
        // result at 0.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = 200;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // Thumb width is thumbHeight / 3.2 with the fraction dropped. For example, 70 gives 21.
        thumbWidth = (int) (thumbHeight / 3.2);
        // The bar leaves a thumb width plus three white borders of 7 px: a 300 px view with 21 px
        // thumbs gets barWidth 300 - 21 - 21 = 258 and barStartX 10.5 + 10 = 20.5.
        barWidth = width - thumbWidth - 3 * whiteWidth;
        barStartX = thumbWidth / 2 + (int) (1.5 * whiteWidth);
        barStartY = height / 2 - barHeight / 2;


        rightThumbWidth = thumbWidth;
        rightThumbHeight = thumbHeight;
        // Hues set before layout through setColorH or setRightColorH become offsets here. For
        // example, hue 180 on a 258 px bar gives 129 + 10.5 = 139.5.
        rightThumbOffset = barWidth * rightColorH / 360 + thumbWidth / 2;

        Log.i("ColorBarHue", "rightColorH:" + rightColorH + " rightThumbOffset:" + rightThumbOffset);

        currentThumbOffset = barWidth * colorH / 360 + thumbWidth / 2;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // when both thumbs overlap, keep the one that was selected last
                if (leftRectF.contains(x, y)) {
                    // When both thumbs contain the point, the right one is taken if it was the
                    // last one picked, or if both sit at hue 0. At hue 0 the left thumb cannot
                    // move, because it may not pass the right offset.
                    if (rightRectF.contains(x, y) && (!isSelectLeft || rightColorH == 0)) {
                        selectIndex = 1;
                        isSelectLeft = false;
                    } else {
                        selectIndex = 0;
                        isSelectLeft = true;
                    }
                } else {
                    if (rightRectF.contains(x, y)) {
                        selectIndex = 1;
                        isSelectLeft = false;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // The left thumb follows the finger but stops at the right thumb's offset. The bar
                // limits then clamp it, and changColor turns the offset into a hue.
                if (selectIndex == 0) {

                    Log.i("ColorBar", "rightThumbOffset:" + rightThumbOffset);
                    if (event.getX() <= rightThumbOffset) {
                        currentThumbOffset = (int) event.getX();
                        if (currentThumbOffset <= thumbWidth / 2) {
                            currentThumbOffset = thumbWidth / 2;
                        }
                        if (currentThumbOffset >= barWidth + thumbWidth / 2) {
                            currentThumbOffset = barWidth + thumbWidth / 2;
                        }
                    } else {
                        currentThumbOffset = rightThumbOffset;
                    }
                    changColor();
                } else if (selectIndex == 1) {
                    // Mirror of the left case: the right thumb may not go below the left offset.
                    if (event.getX() >= currentThumbOffset) {
                        rightThumbOffset = (int) event.getX();
                        if (rightThumbOffset <= thumbWidth / 2) {
                            rightThumbOffset = thumbWidth / 2;
                        }
                        if (rightThumbOffset >= barWidth + thumbWidth / 2) {
                            rightThumbOffset = barWidth + thumbWidth / 2;
                        }
                    } else {
                        rightThumbOffset = currentThumbOffset;
                    }
                    changeRightColor();
                }

                // The listener is called on every move, even when no thumb was hit, and gets the
                // current pair of hues.
                if (onColorChangeListener != null) {
                    onColorChangeListener.onColorChange(colorH, rightColorH);
                }
                break;
            case MotionEvent.ACTION_UP:
                selectIndex = -1;

                break;
        }
        invalidate();
        // Returns true to consume every event; invalidate has already run so the thumbs are
        // redrawn at their new hues.
        return true;
    }


    private RectF leftRectF;
    private RectF rightRectF;

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumbs are drawn after the bar so they sit on top, and the right thumb last, so it
        // covers the left one where they overlap.
        drawBar(canvas);
        drawThumb(canvas);
        drawRightThumb(canvas);
        super.onDraw(canvas);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public boolean getIsSelectLeft() {
        return isSelectLeft;
    }

    private void changColor() {
        // Reverses the offset mapping: hue = (offset - thumbWidth / 2) / barWidth * 360. For
        // example, offset 139.5 with thumbWidth 21 and barWidth 258 gives 129 / 258 * 360 = 180.
        // The result is clamped to 0 to 360 and cut to an int in colorH.
        float position = currentThumbOffset - thumbWidth / 2;
        float total = barWidth;
        float colorPercent = position / total;
        float hue = colorPercent * 360;
        if (hue > 360) {
            hue = 360;
        }
        if (hue < 0) {
            hue = 0;
        }
        Log.d("ColorBar", "currentThumbOffset:" + currentThumbOffset + " thumbWidth:" + thumbWidth + " position:" + position);
        colorH = (int) hue;
        currentColor = Color.HSVToColor(new float[]{hue, 1, 1});
    }

    private void changeRightColor() {
        // Same conversion as changColor, applied to the right thumb's offset and stored in
        // rightColorH.
        float position = rightThumbOffset - thumbWidth / 2;
        float total = barWidth;
        float colorPercent = position / total;
        float hue = colorPercent * 360;
        if (hue > 360) {
            hue = 360;
        }
        if (hue < 0) {
            hue = 0;
        }
        Log.d("ColorBar", "rightThumbOffset:" + rightThumbOffset + " thumbWidth:" + thumbWidth + " position:" + position);
        rightColorH = (int) hue;
        rightCurrentColor = Color.HSVToColor(new float[]{hue, 1, 1});
    }

    private int getCurrentColor() {
        return currentColor;
    }

    public int getHue() {
        return colorH;
    }

    public int getRightHue() {
        return rightColorH;
    }

    /**
     * Apart from the checks, updating the offset here keeps later drags clamped against the new
     * position.
     */
    public void setCurrentHue(int hue) {
        // Accepts only 0 to rightColorH and ignores other values without notice. The touch
        // offset follows, so the right thumb is clamped at the new left hue.
        if (hue < 0) {
            return;
        } else if (hue > rightColorH) {
            return;
        }
        this.colorH = hue;
        currentThumbOffset = barWidth * colorH / 360 + thumbWidth / 2;
        currentColor = Color.HSVToColor(new float[]{this.colorH, 1, 1});
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChange(colorH, rightColorH);
        }
        invalidate();
    }

    /**
     * Only stores the hue: the offset, the colour, the listener and the redraw are not touched.
     * onSizeChanged turns the hue into an offset, so this suits setting the hue before layout.
     */
    public void setRightColorH(int rightColorH) {
        this.rightColorH = rightColorH;
    }

    /**
     * Stores the hue only, as setRightColorH does; the offset is derived from it in onSizeChanged.
     */
    public void setColorH(int colorH) {
        this.colorH = colorH;
    }

    /**
     * Accepts hues from colorH to 360. It moves the right offset, recolours the thumb, notifies
     * the listener and redraws; other values are dropped.
     */
    public void setRightCurrentHue(int hue) {
        if (hue < colorH) {
            return;
        } else if (hue > 360) {
            return;
        }
        this.rightColorH = hue;
        rightThumbOffset = barWidth * rightColorH / 360 + thumbWidth / 2;
        rightCurrentColor = Color.HSVToColor(new float[]{this.rightColorH, 1, 1});
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChange(colorH, rightColorH);
        }
        invalidate();
    }


    private void drawBar(Canvas canvas) {
        // The gradient runs along the bar's centre line with the 13 stops spaced evenly; CLAMP
        // repeats the end colours outside the bar.
        barPaint.setShader(new LinearGradient(barStartX, barStartY + barHeight / 2, barStartX + barWidth,
                barStartY + barHeight / 2, colors, null, Shader.TileMode.CLAMP));
        Log.d("ColorBar", "barStartX:" + barStartX + " barStartY:" + barStartY + " barWidth:" + barWidth + " barHeight:" + barHeight);
        // draw bar
        RectF rectBar = new RectF(barStartX, barStartY, barStartX + barWidth,
                barStartY + barHeight);
        // Corner radius is a fifth of the bar height, so a 30 px bar gets 6 px corners.
        canvas.drawRoundRect(rectBar, barHeight / 5, barHeight / 5, barPaint);


        // 绘制普通滑动浅色阴影
        RectF rectBarMask = new RectF(barStartX, barStartY, barStartX + barWidth * colorH / 360,
                barStartY + barHeight);
        canvas.drawRoundRect(rectBarMask, barHeight / 5, barHeight / 5, barMaskPaint);

        RectF rectBarMaskLeft = new RectF(barStartX + barWidth * rightColorH / 360, barStartY, barStartX + barWidth,
                barStartY + barHeight);
        canvas.drawRoundRect(rectBarMaskLeft, barHeight / 5, barHeight / 5, barMaskPaint);
    }



    private void drawThumb(Canvas canvas) {
        // The position is worked out again from colorH and not read from the currentThumbOffset
        // field, so the thumb is drawn where the hue says, shifted right by the white border.
        float currentThumbOffset = barWidth * colorH / 360 + thumbWidth / 2 + whiteWidth;
        thumbPaint.setColor(Color.HSVToColor(new float[]{colorH, 1, 1}));

        // 绘制平时滑动的白色外框
        leftRectF = getThumbRectWhite(currentThumbOffset - thumbWidth / 2 - whiteWidth, height / 2 - thumbHeight / 2, currentThumbOffset + thumbWidth / 2 + whiteWidth,
                height / 2 + thumbHeight / 2);
        canvas.drawRoundRect(leftRectF, 12, 12, thumbPaintWhite);

        // 绘制普通滑动颜色区域
        RectF rectThumb = getThumbRect(currentThumbOffset - thumbWidth / 2, height / 2 - thumbHeight / 2 + whiteWidth, currentThumbOffset + thumbWidth / 2,
                height / 2 + thumbHeight / 2 - whiteWidth);
        canvas.drawRoundRect(rectThumb, 5, 5, thumbPaint);
    }

    private void drawRightThumb(Canvas canvas) {
        // Same layout as drawThumb, using rightColorH; the rectangle goes into rightRectF for hit
        // testing.
        float currentThumbOffset = barWidth * rightColorH / 360 + thumbWidth / 2 + whiteWidth;
        rightThumbPaint.setColor(Color.HSVToColor(new float[]{rightColorH, 1, 1}));

        // 绘制平时滑动的白色外框
        rightRectF = getThumbRectWhite(currentThumbOffset - thumbWidth / 2 - whiteWidth, height / 2 - thumbHeight / 2, currentThumbOffset + thumbWidth / 2 + whiteWidth,
                height / 2 + thumbHeight / 2);
        canvas.drawRoundRect(rightRectF, 12, 12, thumbPaintWhite);

        // 绘制普通滑动颜色区域
        RectF rightRectThumb = getThumbRect(currentThumbOffset - thumbWidth / 2, height / 2 - thumbHeight / 2 + whiteWidth, currentThumbOffset + thumbWidth / 2,
                height / 2 + thumbHeight / 2 - whiteWidth);
        canvas.drawRoundRect(rightRectThumb, 5, 5, rightThumbPaint);
    }

    private RectF getThumbRect(float left, float top, float right, float bottom) {
        Log.d("ColorBar", "left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
        return new RectF(left, top, right, bottom);
    }

    private RectF getThumbRectWhite(float left, float top, float right, float bottom) {
        Log.d("ColorBar", "111 left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
        return new RectF(left, top, right, bottom);
    }

    private void initView() {
    }

    public void setOnColorChangerListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    public interface OnColorChangeListener {
        /**
         * Gets the left and right hues as whole numbers from 0 to 360, the left never above the
         * right.
         */
        void onColorChange(int leftValue, int rightValue);
    }
}
