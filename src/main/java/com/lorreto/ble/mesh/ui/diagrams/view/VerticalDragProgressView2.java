/*
 * Draws a vertical bar whose filled part runs from the bottom up to a draggable slider, which is
 * either a bitmap with a blurred shadow or a white dot with a shadow. XML attributes read in the
 * constructor set the bar width, colours, slider size and slider style. onLayout derives the
 * slider's pixel travel from the view height and paddings, and the current position is stored as a
 * pixel offset within that travel. Touches are clamped, snapped to mark steps and reported to
 * OnProgressListener. Programmatic progress and colour changes are posted to the UI queue so they
 * run against laid-out sizes.
 */
package com.lorreto.ble.mesh.ui.diagrams.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorreto.ble.mesh.R;

/**
 * 垂直滑块进度条
 */
public class VerticalDragProgressView2 extends View {
    private String TAG = this.getClass().getSimpleName();

    /**
     * Slider offset in pixels above its lowest position, kept between 0 and maxDragSizeInPx rather
     * than in progress units; getProgress converts it using maxProgress.
     */
    private float currentProgress;
    private float maxProgress = 100;
    private Paint bgPaint;
    private Paint barProgressColorPaint;

    private Paint sliderPaint;
    private int barWidth;
    private int progressColor;    //进度条划过的颜色
    private int progressBackgroundColor;    //进度条背景颜色
    /**
     * Pixel travel of the slider, which is bar height minus slider height; it stays zero until the
     * first onLayout.
     */
    private int maxDragSizeInPx = 0;
    private int sliderHeight = 0;

    private Bitmap sliderBitmap;
    private Bitmap sliderAlphaBmp;
    private BlurMaskFilter sliderPaintMaskFilter;

    private int centerX;
    private int mProgressBarHeight;
    private float mMarkCount;
    /**
     * Pixel length of one snap step: the travel divided by the mark count, or by maxProgress when
     * no positive mark count is set.
     */
    private float mMarkBlockWidth;

    private OnProgressListener onProgressListener;
    private Boolean isCanTouch = true;
    private SliderType mSliderType;
    private int mSlideBitmapWidth;
    private int mSlideBitmapHeight;
    private int mProgressBarBottomPadding;
    /**
     * Pixels the blurred shadow sits below the bitmap slider; in Bitmap mode this is also the
     * bar's bottom padding, which keeps the shadow inside the view.
     */
    private final int mSlideBitmapShadowYOffset = 3;
    private int mProgressBarTopPadding = 0;
    private BarBgType mBarBgType;
    private float mSliderRadiusOfDotType;
    private int[] mBarBgShaderColors;
    private Runnable setProgressRunnable;

    public VerticalDragProgressView2(Context context) {
        this(context, null);
    }

    public VerticalDragProgressView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDragProgressView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: getAttrs sets the bar width, slider type and slider size that initPaint
        // reads, and initPaint creates the paints that initProgressBarColor colours. With no
        // attributes, mSliderType and mBarBgType stay null, so the dot slider is used and the bar
        // paints keep their defaults.
        getAttrs(context, attrs);
        setClickable(true);
        // Software rendering lets the slider's BlurMaskFilter and paint shadow layer show.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaint();
        initProgressBarColor();
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.verticalDragProgressView);
            // Type value 1 selects Color or Bitmap, and any other value selects Shader or Dot.
            barWidth = ta.getLayoutDimension(R.styleable.verticalDragProgressView_vdp_d_barWidth, (int) context.getResources().getDimension(R.dimen.sizes10));
            mSlideBitmapWidth = ta.getLayoutDimension(R.styleable.verticalDragProgressView_vdp_f_sliderWidth, (int) context.getResources().getDimension(R.dimen.sizes27));
            mSlideBitmapHeight = ta.getLayoutDimension(R.styleable.verticalDragProgressView_vdp_e_sliderHeight, (int) context.getResources().getDimension(R.dimen.sizes20));
            progressBackgroundColor = ta.getColor(R.styleable.verticalDragProgressView_vdp_a_progressBackgroundColor, progressBackgroundColor);
            progressColor = ta.getColor(R.styleable.verticalDragProgressView_vdp_c_progressColor, progressColor);
            int barBgTypeInt = ta.getInt(R.styleable.verticalDragProgressView_vdp_b_barBgType, 1);
            mBarBgType = barBgTypeInt == 1 ? BarBgType.Color : BarBgType.Shader;
            int sliderTypeInt = ta.getInt(R.styleable.verticalDragProgressView_vdp_g_sliderType, 1);
            mSliderType = sliderTypeInt == 1 ? SliderType.Bitmap : SliderType.Dot;
            ta.recycle();
        }
    }

    private void initPaint() {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);  //设置圆角
        bgPaint.setStrokeWidth(barWidth);

        barProgressColorPaint = new Paint();
        // The fill paint starts transparent and only gets progressColor in Color mode, so in
        // Shader mode only the gradient is visible.
        barProgressColorPaint.setColor(Color.parseColor("#00000000"));
        barProgressColorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barProgressColorPaint.setAntiAlias(true);
        barProgressColorPaint.setStrokeCap(Paint.Cap.ROUND);
        barProgressColorPaint.setStrokeWidth(barWidth);

        if (mSliderType == SliderType.Bitmap) {
            sliderBitmap = getBitmapFromVectorDrawable(getContext(), R.drawable.ic_drag_bar_slider, false);
            sliderHeight = mSlideBitmapHeight;
            // This alpha-only copy of the slider is drawn tinted and blurred in onDraw to form its
            // shadow.
            sliderAlphaBmp = sliderBitmap.extractAlpha();

            //draw the shadow
            sliderPaint = new Paint();
            sliderPaint.setColor(Color.argb(0x28, 0, 0, 0));
            sliderPaintMaskFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
            mProgressBarBottomPadding = mSlideBitmapShadowYOffset;
        } else {
            sliderPaint = new Paint();
            sliderPaint.setAntiAlias(true);
            sliderPaint.setColor(Color.WHITE);
            int shadowRadius = (int) getResources().getDimension(R.dimen.sizes2);
            sliderPaint.setShadowLayer(shadowRadius, 0, 0, Color.parseColor("#80000000"));
            sliderPaint.setStyle(Paint.Style.FILL);
            mSliderRadiusOfDotType = getResources().getDimension(R.dimen.sizes10);
            // The dot's height is its diameter; the radius is truncated to int before doubling.
            sliderHeight = (int) mSliderRadiusOfDotType * 2;
            mProgressBarTopPadding = (int) getResources().getDimension(R.dimen.sizes2);
            mProgressBarBottomPadding = (int) getResources().getDimension(R.dimen.sizes2);

        }
    }

    private void initProgressBarColor() {
        if (mBarBgType == BarBgType.Color) {
            barProgressColorPaint.setColor(progressColor);
            bgPaint.setShader(null);
            bgPaint.setColor(progressBackgroundColor);
        } else if (mBarBgShaderColors != null) {
            // In Shader mode the fill stays transparent and the whole bar gets a vertical gradient
            // from the top padding to the bar bottom, using centerX and mProgressBarHeight from
            // onLayout; with no colours set, the paints are left as they are.
            barProgressColorPaint.setColor(Color.parseColor("#00000000"));
            //设置渐变颜色
            Shader mShader = new LinearGradient(centerX, mProgressBarTopPadding, centerX, mProgressBarTopPadding + mProgressBarHeight, mBarBgShaderColors, null, Shader.TileMode.REPEAT);
            // 核心代码，设置paint的渲染
            bgPaint.setShader(mShader);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever the mode, so wrap_content fills all the space the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Example in Dot mode with 2 px paddings, a 200 px view and a 20 px dot: bar height 196,
        // travel 176, and with 100 as the max a step of 1.76 px.
        mProgressBarHeight = getHeight() - mProgressBarBottomPadding - mProgressBarTopPadding;
        centerX = getWidth() / 2;
        maxDragSizeInPx = mProgressBarHeight - sliderHeight;
        float markCount = mMarkCount > 0 ? mMarkCount : maxProgress;
        mMarkBlockWidth = maxDragSizeInPx / markCount;
        // Re-clamps the stored offset, because a smaller layout may have shortened the travel.
        setCurrentProgress();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //进度条背景
        int circleR = barWidth / 2;
        // Both ends are inset by half the bar width because the round caps reach that far past
        // each endpoint.
        canvas.drawLine(centerX, mProgressBarTopPadding + circleR, centerX, mProgressBarTopPadding + mProgressBarHeight - circleR, bgPaint);
        //slider middle centerY(Y)
        float sliderCenterY = Math.min(maxDragSizeInPx - currentProgress, maxDragSizeInPx) + mProgressBarTopPadding + sliderHeight / 2f;
        //画进度条上填色部分
        if (mSliderType == SliderType.Bitmap) {
            // The slider centre is the top padding plus half the slider height plus (travel minus
            // offset), so offset 0 puts it at the bottom. The fill runs from that centre down to
            // the bar bottom.
            canvas.drawLine(centerX, sliderCenterY, centerX, mProgressBarTopPadding + mProgressBarHeight - circleR, barProgressColorPaint);
            //draw the shadow
            sliderPaint.setAlpha(0x28);
            sliderPaint.setMaskFilter(sliderPaintMaskFilter);
            // Shadow pass: the alpha mask is drawn centred horizontally, blurred, at low alpha,
            // shifted down by the shadow offset.
            canvas.drawBitmap(sliderAlphaBmp, (getWidth() - sliderAlphaBmp.getWidth()) / 2f, sliderCenterY - sliderHeight / 2f + mSlideBitmapShadowYOffset, sliderPaint);
            // The mask filter is cleared so the real bitmap drawn next stays sharp.
            sliderPaint.setMaskFilter(null);
            //draw the slider
            sliderPaint.setAlpha(0xFF);
            canvas.drawBitmap(sliderBitmap, (getWidth() - sliderBitmap.getWidth()) / 2f, sliderCenterY - sliderHeight / 2f, sliderPaint);
        } else {
            // The dot-mode fill starts below the dot's lower edge by half the bar width, so its
            // round cap hides under the dot. It is clamped to the bar bottom, so at zero progress
            // the line has no length.
            float progressCenterY = Math.min(sliderCenterY + circleR + mSliderRadiusOfDotType, mProgressBarTopPadding + mProgressBarHeight - circleR);
            canvas.drawLine(centerX, progressCenterY, centerX, mProgressBarTopPadding + mProgressBarHeight - circleR, barProgressColorPaint);
            // Clamps the dot centre so the whole circle stays within the bar's vertical span.
            float centerY = Math.max(sliderCenterY, mProgressBarTopPadding + mSliderRadiusOfDotType);
            centerY = Math.min(centerY, mProgressBarTopPadding + mProgressBarHeight - mSliderRadiusOfDotType);
            canvas.drawCircle(centerX, centerY, mSliderRadiusOfDotType, sliderPaint);
        }
    }

    /**
     * Rasterises the drawable at its intrinsic size and then scales it to the slider width and
     * height; returns null when the resource gives no drawable.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId, boolean filter) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return Bitmap.createScaledBitmap(bitmap, mSlideBitmapWidth, mSlideBitmapHeight, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scroll containers from taking over the vertical drag;
                // released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                setMotionProgress(event);
                break;
            case MotionEvent.ACTION_MOVE:
                setMotionProgress(event);
                break;
            case MotionEvent.ACTION_UP:
                setMotionProgress(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setMotionProgress(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Because the constructor made the view clickable, super returns true for DOWN, so the
        // MOVE and UP events keep arriving.
        return super.onTouchEvent(event);
    }

    public void setCanTouch(Boolean canTouch) {
        isCanTouch = canTouch;
    }

    private void setMotionProgress(MotionEvent event) {
        if (!isCanTouch) {
            return;
        }
        // Example with top padding 2, slider 20 and travel 176: a touch at y=100 lies within
        // 12..188, giving 88 below the top limit and an offset of 176-88=88, which is progress 50.
        float progressBottomY = mProgressBarTopPadding + sliderHeight / 2f;
        float max = (mProgressBarTopPadding + sliderHeight / 2f) + (float) maxDragSizeInPx;
        float y = Math.min(Math.max(event.getY(), progressBottomY), max) - (mProgressBarTopPadding + sliderHeight / 2f);
        currentProgress = calculateTouchY(maxDragSizeInPx - Math.min(y, maxDragSizeInPx));
        setCurrentProgress();

        if (null != onProgressListener) {
            // The last flag is true only for up or cancel, so listeners can tell a finished drag
            // from ongoing movement.
            onProgressListener.onProgressChanged(getProgress(), true, event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL);
        }
        invalidate();
    }

    private float calculateTouchY(float y) {
        // Rounds to the nearest whole step: with a 1.76 px step, 88.5 becomes 50.28 steps, which
        // rounds to 50 and returns 88.
        return mMarkBlockWidth * Math.round((y / mMarkBlockWidth));
    }

    public void setProgress(final float progress, final Boolean isFromUser, final boolean isNeedNotify) {
        // Values outside 0..maxProgress are ignored with no callback; the float overloads first
        // cap values above the max, so only negatives are dropped.
        if (progress > maxProgress || progress < 0) {
            return;
        }
        setProgressRunnable = new Runnable() {
            @Override
            public void run() {
                setProgressRunnable = null;

                // Converts to pixels: progress 50 of 100 with a 176 px travel stores 88.
                VerticalDragProgressView2.this.currentProgress = progress * maxDragSizeInPx / maxProgress;
                setCurrentProgress();

                if (onProgressListener != null && isNeedNotify) {
                    // The listener receives the requested value, not one re-read from the clamped
                    // offset, and isUpOrCancel is always true here.
                    onProgressListener.onProgressChanged(progress, isFromUser, true);
                }
                invalidate();
            }
        };

        // Posting defers the conversion until the UI thread runs it, so a layout already queued
        // can set maxDragSizeInPx first.
        post(setProgressRunnable);
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public void setProgress(int progress, Boolean isFromUser) {
        setProgress((float) progress, isFromUser);
    }

    public void setProgress(float progress) {
        setProgress(Math.min(progress, maxProgress), false, true);
    }

    public void setProgress(float progress, Boolean isFromUser) {
        setProgress(Math.min(progress, maxProgress), isFromUser, true);
    }

    /**
     * Keeps the pixel offset within 0..maxDragSizeInPx after touches, programmatic sets and
     * re-layouts.
     */
    private void setCurrentProgress() {
        if (currentProgress < 0) {
            currentProgress = 0;
        } else if (currentProgress > maxDragSizeInPx) {
            currentProgress = maxDragSizeInPx;
        }
    }

    public float getProgress() {
        // Divides by the pixel travel, so the result depends on a completed layout.
        return currentProgress * maxProgress / maxDragSizeInPx;
    }

    public void setMaxProgress(int maxProgress) {
        setMaxProgress((float) maxProgress);
    }

    public void setMaxProgress(float maxProgress) {
        // The stored pixel offset and the snap step are not rescaled, so the same slider position
        // now reports a value on the new scale.
        this.maxProgress = maxProgress;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }


    public void setBarBgShaderColors(int[] mBarBgShaderColors) {
        // Switching to Shader mode without colours would leave the bar unchanged, so the colours
        // and the mode are set together here.
        this.mBarBgType = BarBgType.Shader;
        this.mBarBgShaderColors = mBarBgShaderColors;
        this.post(new Runnable() {
            @Override
            public void run() {
                initProgressBarColor();
                invalidate();
            }
        });
    }

    public void setBarBgAndProgressColor(int progressColor, int progressBackgroundColor) {
        this.progressColor = progressColor;
        this.progressBackgroundColor = progressBackgroundColor;
        // Switching to Color mode makes the posted initProgressBarColor apply both colours and
        // remove any gradient.
        this.setBarBgType(BarBgType.Color);
    }

    public void setBarBgType(BarBgType barBgType) {
        this.mBarBgType = barBgType;
        this.post(new Runnable() {
            @Override
            public void run() {
                initProgressBarColor();
                invalidate();
            }
        });
    }

    public void setMarkCount(int markCount) {
        this.mMarkCount = markCount;
        // Uses the current travel, which is zero before layout; onLayout recomputes the step from
        // mMarkCount anyway.
        mMarkBlockWidth = maxDragSizeInPx / (mMarkCount > 0 ? mMarkCount : maxProgress);
    }

    public enum BarBgType {
        Color, Shader
    }

    public enum SliderType {
        Dot, Bitmap
    }

    public interface OnProgressListener {
        /**
         * progress is in 0..maxProgress units; fromUser is true for touches; isUpOrCancel marks
         * the end of a gesture or any programmatic set.
         */
        void onProgressChanged(float progress, boolean fromUser, boolean isUpOrCancel);
    }
}
