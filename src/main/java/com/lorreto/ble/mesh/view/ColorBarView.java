/*
 * Horizontal hue picker: it paints a rounded bar filled with a gradient through the fully
 * saturated hues, and a thumb, which is a white rounded frame around a rectangle in the current
 * color, placed at that color's hue along the bar. Touch input first passes through
 * dispatchTouchEvent, which holds back each DOWN until the gesture proves horizontal, a tap or
 * vertical, and only the first two reach onTouchEvent. onTouchEvent turns the finger's x into a
 * thumb offset, changColor turns that offset into colorH and currentColor, and the listener hears
 * of each change. Public setters change the color from code, and each onDraw recomputes the thumb
 * position from currentColor.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorreto.ble.mesh.R;

public class ColorBarView extends View {

    private String TAG = "ColorBarView";

    private static final int STATUS_INIT = 0;
    private static final int STATUS_SEEK = 1;

    /**
     * Static, so all instances share it; each constructor resets it to STATUS_INIT and a touch
     * DOWN sets it to STATUS_SEEK.
     */
    private static int STATUS = STATUS_INIT;

    private int thumbDrawable;

    private Paint barPaint;
    private Paint thumbPaint;
    private Paint thumbPaintWhite;

    private float width;
    private float height;

    private float barStartX;
    private float barStartY;
    private float barWidth;
    private float barHeight;
    private float thumbWidth;
    private float thumbHeight;
    /**
     * Thickness in pixels of the white frame around the thumb; the code adds (int)(1.5 *
     * whiteWidth), which is 10 for 7, as a margin on each side of the thumb, and insets the
     * colored rectangle by whiteWidth at top and bottom.
     */
    private int whiteWidth = 7;

    private int colorH;
    private int currentColor;
    /**
     * Gradient stops shared by all instances; each constructor rebuilds it with the same 13
     * values.
     */
    private static int[] colors;
    /**
     * Thumb center x: onTouchEvent sets it from the finger for changColor, and drawThumb
     * overwrites it from currentColor on each draw.
     */
    private float currentThumbOffset;

    private OnColorChangeListener onColorChangeListener;

    private Bitmap thumbBitmap;

    private float initialX = 0, initialY = 0;
    /**
     * True once the current gesture is classed as horizontal or vertical; reset on DOWN, UP and
     * CANCEL.
     */
    private boolean hasDecided = false;
    private final int touchSlop;
    /**
     * A move counts as vertical only when dy is past the touch slop and also above 1.2 times dx.
     */
    private final float sensitivity = 1.2f;

    /**
     * Copy of the held-back DOWN, owned by this view and recycled when it is replayed, dropped,
     * replaced or the view detaches.
     */
    private android.view.MotionEvent pendingDownEvent;
    /**
     * Becomes false after a vertical decision, so later moves are swallowed without reaching
     * onTouchEvent.
     */
    private boolean shouldConsumeEvents = true;

    public ColorBarView(Context context) {
        this(context, null);
    }

    public ColorBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The order matters: initView decodes the drawable id that initCustomAttrs reads, so it
        // has to run after it.
        init(context);
        initCustomAttrs(context, attrs);
        initView();
    }

    private void initView() {
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbDrawable);
    }

    private void init(Context context) {
        initColors();
        STATUS = STATUS_INIT;
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);


        thumbPaintWhite = new Paint();
        thumbPaintWhite.setAntiAlias(true);
        thumbPaintWhite.setStrokeCap(Paint.Cap.ROUND);
        thumbPaintWhite.setColor(Color.WHITE);
    }

    /**
     * Builds 13 stops 30 degrees apart, filled from the end: i = 0 gives hue 360 at index 12, i =
     * 1 gives 330 at index 11, and so on down to i = 12, where 360 % 360 yields hue 360 again, at
     * index 0. The bar therefore runs from red through 30, 60 … 330 and back to red, left to
     * right.
     */
    private void initColors() {
        colors = new int[13];
        float[] hue = new float[]{0, 1, 1};
        for (int i = 0; i < colors.length; i++) {
            hue[0] = (360 - (i * 30) % 360);
            // 360 is replaced by 359, so both end stops use hue 359 and no stop asks for 360.
            if (hue[0] == 360) {
                hue[0] = 359;
            }
            colors[colors.length - (i + 1)] = Color.HSVToColor(hue);
        }
    }

    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorBarView);
        if (typedArray != null) {
            // Attributes missing from the layout fall back to the bundled thumb image and to 30
            // and 70 pixels for the bar and thumb heights.
            thumbDrawable = typedArray.getResourceId(R.styleable.ColorBarView_color_thumb, R.mipmap.color_icon_button);
            barHeight = typedArray.getDimension(R.styleable.ColorBarView_color_bar_height, 30);
            thumbHeight = typedArray.getDimension(R.styleable.ColorBarView_color_thumb_height, 70);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * With EXACTLY the given size still grows to fit the thumb or bar. Otherwise the result is the
     * larger of the thumb height and the padded bar height, e.g. thumb 70, bar 30 and padding 10 +
     * 10 give 70.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
            result = Math.max(Math.max((int) thumbHeight, (int) barHeight), result);
        } else {
            result = Math.max((int) thumbHeight, (int) barHeight + getPaddingTop() + getPaddingBottom());
        }
        return result;
    }

    private int measureWidth(int widthMeasureSpec) {
        // Every mode takes the offered width.
        return MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = (float) w;
        height = (float) h;
        thumbWidth = (int) (thumbHeight / 3.2);
        barWidth = width - thumbWidth - whiteWidth * 3;
        barStartX = thumbWidth / 2 + (int) (1.5 * whiteWidth);
        barStartY = height / 2 - barHeight / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without a parent there is no interception to negotiate, so events take the default path.
        if (getParent() == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                hasDecided = false;
                shouldConsumeEvents = true;
                if (pendingDownEvent != null) {
                    pendingDownEvent.recycle();
                }
                // ✅ 延迟处理 DOWN，先不立即发送
                pendingDownEvent = MotionEvent.obtain(event);
                // Blocks parent interception until the direction is known; returning true keeps
                // the gesture coming to this view although onTouchEvent has not seen the DOWN yet.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Classifies only once per gesture and only with one pointer. For example, dx 10
                // and dy 15 with dy past the slop gives 15 > 12, so vertical; dx 10 and dy 11
                // gives 11 < 12, and the move goes to the horizontal test, which passes once dx is
                // past the slop.
                if (!hasDecided && event.getPointerCount() == 1) {
                    float dx = Math.abs(event.getX() - initialX);
                    float dy = Math.abs(event.getY() - initialY);
                    if (dy > touchSlop && dy > dx * sensitivity) {
                        // 垂直滑动，让父容器处理
                        hasDecided = true;
                        shouldConsumeEvents = false;
                        if (pendingDownEvent != null) {
                            pendingDownEvent.recycle();
                            pendingDownEvent = null;
                        }
                        // Returning false and releasing the parent lets a scrolling parent take
                        // over; the held DOWN was dropped, so the thumb never moved.
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else if (dx > touchSlop) {
                        // 水平滑动，自己处理
                        hasDecided = true;
                        shouldConsumeEvents = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // ✅ 发送缓存的 DOWN 事件
                        if (pendingDownEvent != null) {
                            // Replaying the DOWN first places the thumb at the original touch
                            // point; the current move is then passed on below.
                            super.dispatchTouchEvent(pendingDownEvent);
                            pendingDownEvent.recycle();
                            pendingDownEvent = null;
                        }
                    }
                }
                // While undecided the DOWN is still held, so moves are swallowed; after a vertical
                // decision moves are swallowed as well.
                if (shouldConsumeEvents) {
                    if (pendingDownEvent != null) {
                        return true;
                    }
                    return super.dispatchTouchEvent(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No decision means a tap, or a cancel that came before any decision: the held
                // DOWN is replayed so the color jumps to the touch point, and the UP or CANCEL
                // then follows.
                if (!hasDecided) {
                    // 用户快速点击，没有移动，按点击处理
                    if (pendingDownEvent != null) {
                        super.dispatchTouchEvent(pendingDownEvent);
                        pendingDownEvent.recycle();
                        pendingDownEvent = null;
                    }
                    shouldConsumeEvents = true;
                }
                hasDecided = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // UP and CANCEL always reach onTouchEvent, so onTouchStop fires even after a
                // vertical gesture, with the color unchanged.
                return super.dispatchTouchEvent(event);
            default:
                return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the unmasked action, so secondary-pointer events match no case and only cause a
        // redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Subtracting the frame margin (10) makes offset - thumbWidth / 2 equal to the
                // distance from barStartX. The clamps keep that distance in (0, barWidth], one
                // pixel in at the left end.
                currentThumbOffset = (int) event.getX() - (int) (1.5 * whiteWidth);
                if (currentThumbOffset <= thumbWidth / 2) {
                    currentThumbOffset = thumbWidth / 2 + 1;
                }
                if (currentThumbOffset >= barWidth + thumbWidth / 2) {
                    currentThumbOffset = barWidth + thumbWidth / 2;
                }
                STATUS = STATUS_SEEK;
                changColor();
                if (onColorChangeListener != null) {
                    onColorChangeListener.onColorChange(currentColor, colorH);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentThumbOffset = (int) event.getX() - (int) (1.5 * whiteWidth);
                if (currentThumbOffset <= thumbWidth / 2) {
                    currentThumbOffset = thumbWidth / 2 + 1;
                }
                if (currentThumbOffset >= barWidth + thumbWidth / 2) {
                    currentThumbOffset = barWidth + thumbWidth / 2;
                }
                changColor();
                if (onColorChangeListener != null) {
                    onColorChangeListener.onColorChange(currentColor, colorH);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onColorChangeListener != null) {
                    onColorChangeListener.onTouchStop(currentColor, colorH);
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBar(canvas);
        drawThumb(canvas);
        super.onDraw(canvas);
    }

    private void changColor() {
        // Scales the distance along the bar to degrees: with barWidth 458 and a finger at x 239,
        // the offset is 229, position 218.5, hue about 171.7 and colorH 171. At the right clamp
        // position equals barWidth, so the hue is 360.
        float position = currentThumbOffset - thumbWidth / 2;
        float currentHue = position / barWidth * 360;
        pintLog("currentThumbOffset:" + currentThumbOffset + " thumbWidth:" + thumbWidth + " position:" + position);
        colorH = (int) currentHue;
        currentColor = Color.HSVToColor(new float[]{currentHue, 1, 1});
    }

    public int getCurrentHueColor() {
        return currentColor;
    }

    public int getHueValue() {
        return colorH;
    }

    /**
     * Sets the hue from code and redraws; the thumb follows because drawThumb reads currentColor,
     * and the value is not clamped.
     */
    public void setCurrentHue(int currentHue) {
        this.colorH = currentHue;
        this.currentColor = Color.HSVToColor(new float[]{currentHue, 1, 1});
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChange(currentColor, colorH);
        }
        invalidate();
    }

    public void setCurrentHue(int currentHue, boolean fromScreen) {
        this.colorH = currentHue;
        this.currentColor = Color.HSVToColor(new float[]{currentHue, 1, 1});
        // With fromScreen true the listener is skipped, and the view only updates and redraws.
        if (onColorChangeListener != null&&!fromScreen) {
            onColorChangeListener.onColorChange(currentColor, colorH);
        }
        invalidate();
    }

    /**
     * Changes currentColor but not colorH and notifies through the one-argument callback; the
     * thumb moves to this color's hue on the next draw.
     */
    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChange(currentColor);
        }
        invalidate();
    }

    public void setCurrentColor(int currentColor, boolean fromScreen) {
        this.currentColor = currentColor;
        if (onColorChangeListener != null &&!fromScreen) {
            onColorChangeListener.onColorChange(currentColor);
        }
        invalidate();
    }

    private void drawBar(Canvas canvas) {
        int colors[] = ColorBarView.colors;
        // The gradient runs horizontally along the bar's middle line, with the 13 stops spread
        // evenly because the positions array is null; the corner radius is a fifth of the bar
        // height.
        barPaint.setShader(new LinearGradient(barStartX, barStartY + (barHeight / 2), barStartX + barWidth, barStartY + (barHeight / 2),
                colors, null, Shader.TileMode.CLAMP));
        pintLog("barStartX:" + barStartX + " barStartY:" + barStartY + " barWidth:" + barWidth + " barHeight:" + barHeight);
        canvas.drawRoundRect(new RectF(barStartX, barStartY, barStartX + barWidth, barStartY + barHeight),
                barHeight / 5, barHeight / 5, barPaint);
    }

    private void drawThumb(Canvas canvas) {
        // Places the thumb from currentColor rather than from the touch: hue fraction times
        // barWidth, plus thumbWidth / 2 and the frame margin, which equals barStartX plus that
        // fraction.
        float[] hsv = new float[3];
        int red = Color.red(currentColor);
        int green = Color.green(currentColor);
        int blue = Color.blue(currentColor);
        Color.RGBToHSV(red, green, blue, hsv);
        this.currentThumbOffset = 0;
        // colorH 360 pins the thumb to the right end, because pure red converts back to hue 0 and
        // would otherwise land at the left.
        currentThumbOffset += colorH != 360 ? hsv[0] * barWidth / 360 : barWidth;
        this.currentThumbOffset = currentThumbOffset + thumbWidth / 2 + (int) (1.5 * whiteWidth);
        thumbPaint.setColor(currentColor);
        // White frame: full thumb height, wider than the colored part by the frame margin on each
        // side, corner radius 12; the colored rectangle drawn next sits inside it, inset by
        // whiteWidth at top and bottom.
        canvas.drawRoundRect(getThumbRectWhite(currentThumbOffset - thumbWidth / 2 - 1.5f * whiteWidth, height / 2 - thumbHeight / 2, currentThumbOffset + thumbWidth / 2 + 1.5f * whiteWidth, height / 2 + thumbHeight / 2), 12, 12, thumbPaintWhite);
        canvas.drawRoundRect(getThumbRect(currentThumbOffset - thumbWidth / 2, height / 2 - thumbHeight / 2 + whiteWidth, currentThumbOffset + thumbWidth / 2, height / 2 + thumbHeight / 2 - whiteWidth), 5, 5, thumbPaint);
    }

    private RectF getThumbRect(float left, float top, float right, float bottom) {
        pintLog("left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
        return new RectF(left, top, right, bottom);
    }


    private RectF getThumbRectWhite(float left, float top, float right, float bottom) {
        pintLog("111 left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
        return new RectF(left, top, right, bottom);
    }

    public void setOnColorChangerListener(OnColorChangeListener onColorChangerListener) {
        this.onColorChangeListener = onColorChangerListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A gesture cut off by detaching leaves the copied DOWN held, and it is recycled here
        // because obtain took it from the event pool.
        if (pendingDownEvent != null) {
            pendingDownEvent.recycle();
            pendingDownEvent = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * onColorChange(color, h) comes from touch and setCurrentHue, onColorChange(color) from
     * setCurrentColor, and onTouchStop from each UP or CANCEL that reaches onTouchEvent.
     */
    public interface OnColorChangeListener {

        void onColorChange(int color, int h);

        void onColorChange(int color);

        void onTouchStop(int color, int h);
    }

    /**
     * The body is empty, so the log strings that callers build go nowhere.
     */
    private void pintLog(String content) {
    }
}
