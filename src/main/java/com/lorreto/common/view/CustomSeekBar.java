/*
 * A horizontal slider that draws its track, fill and thumb from progress and maxProgress, and
 * turns touch positions into progress. Touch events go through onTouchEvent to moveTo, which maps
 * x onto the track between the two thumb-radius insets and reports with fromUser true. setProgress
 * reports with fromUser false unless the caller asks for no callback. The gradient track depends
 * on the view width, so it is rebuilt on size changes as well as when colours are set.
 * touchSeekbarView and dragging are raised on touch down and lowered on up or cancel, which lets
 * callers tell whether a touch is in progress.
 */
package com.lorreto.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider drawn as a rounded track (a colour or a gradient), the filled part up to the progress
 * and a round thumb. Dragging it reports each step and, on release, the end of the touch;
 * setting the progress by code reports it as not from the user.
 */
public class CustomSeekBar extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int maxProgress = 100;
    private float lineWeight;
    private int[] bgColorList;
    /**
     * When this is true, onDraw adds an inner dot in the progress colour on the thumb.
     */
    private boolean thumbInnerColored;
    /** A touch that began on the bar, until it is cancelled or ends. */
    private boolean touchSeekbarView;
    private boolean dragging;
    private OnSeekBarChangeListener listener;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWeight = 6 * density;
        bgPaint.setColor(Color.parseColor("#3A3A44"));
        progressPaint.setColor(Color.parseColor("#4F8EF7"));
        thumbPaint.setColor(Color.WHITE);
        thumbInnerPaint.setColor(progressPaint.getColor());
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(CustomSeekBar seekBar, int progress, boolean fromUser, boolean isTouchEnd);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void removeOnSeekBarChangeListener() {
        listener = null;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    /** Sets the progress; the listener hears it unless notCallback. */
    public void setProgress(int progress, boolean notCallback) {
        // Progress is clamped to 0..maxProgress, and the listener receives the clamped value.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
        // The listener is called even when the value did not change.
        if (listener != null && !notCallback) listener.onProgressChanged(this, this.progress, false, false);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // A maximum below 1 becomes 1, so the divisions in onDraw and moveTo stay defined. The
        // current progress is then pulled down to fit, without calling the listener.
        this.maxProgress = Math.max(1, maxProgress);
        progress = Math.min(progress, this.maxProgress);
        invalidate();
    }

    public void setLineWeight(float lineWeight) {
        this.lineWeight = lineWeight;
        // Line weight sets the thumb radius and therefore the measured height, so this needs a
        // layout pass, not just a redraw.
        requestLayout();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        // This clears the inner-dot flag, and the inner paint keeps whatever colour it last had.
        thumbInnerColored = false;
        invalidate();
    }

    /** The progress colour fills the thumb's middle as well. */
    public void setProgressColorByAffectThumbInner(int color) {
        progressPaint.setColor(color);
        thumbInnerPaint.setColor(color);
        thumbInnerColored = true;
        invalidate();
    }

    public void setBgColor(int color) {
        bgColorList = null;
        // Dropping the shader lets the solid colour show instead of an earlier gradient.
        bgPaint.setShader(null);
        bgPaint.setColor(color);
        invalidate();
    }

    /** The track shows these colours as a gradient from start to end. */
    public void setBgColorList(int[] colors) {
        bgColorList = colors;
        updateGradient();
        invalidate();
    }

    public boolean isTouchSeekbarView() {
        return touchSeekbarView;
    }

    public boolean isTouchMode() {
        return dragging;
    }

    public void setCancelTouchSeekbarView() {
        touchSeekbarView = false;
    }

    private float thumbRadius() {
        // For example, a 6 px line gives a 9 px thumb radius and an 18 px tall bar before padding.
        return lineWeight * 1.5f;
    }

    private void updateGradient() {
        // LinearGradient needs at least two colours and a non-zero span. Without them the track
        // falls back to the solid colour, and onSizeChanged tries again once a width is known.
        if (bgColorList == null || bgColorList.length < 2 || getWidth() == 0) {
            bgPaint.setShader(null);
            return;
        }
        float r = thumbRadius();
        // The gradient covers the same x range as the track, so its first and last colours sit
        // under the thumb at 0 and at the maximum.
        bgPaint.setShader(new LinearGradient(r, 0, getWidth() - r, 0, bgColorList, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the thumb's diameter plus vertical padding. The width takes whatever the
        // parent's spec gives.
        int height = resolveSize((int) Math.ceil(thumbRadius() * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float cy = getHeight() / 2f;
        // The track ends are inset by the thumb radius so the thumb stays inside the view at both
        // extremes.
        float left = r, right = getWidth() - r;
        float half = lineWeight / 2f;
        rect.set(left, cy - half, right, cy + half);
        canvas.drawRoundRect(rect, half, half, bgPaint);
        // For example, width 218, radius 9 and progress 50 of 100 put the thumb at 9 + 200 * 0.5 =
        // 109.
        float x = left + (right - left) * progress / maxProgress;
        rect.set(left, cy - half, x, cy + half);
        canvas.drawRoundRect(rect, half, half, progressPaint);
        canvas.drawCircle(x, cy, r, thumbPaint);
        // The dot is drawn after the white thumb so it sits on top of it.
        if (thumbInnerColored) canvas.drawCircle(x, cy, r * 0.6f, thumbInnerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchSeekbarView = true;
                dragging = true;
                // This stops scrolling parents from intercepting the drag once it has begun.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX(), false);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX(), false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both report with touchEnd true, so a listener hears that the touch
                // ended even if the value did not move.
                moveTo(event.getX(), true);
                dragging = false;
                touchSeekbarView = false;
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float x, boolean touchEnd) {
        float r = thumbRadius();
        // The width is kept at least 1 so a view narrower than the thumb does not divide by zero.
        float width = Math.max(1f, getWidth() - 2 * r);
        // For example, width 218, radius 9, x 59 and max 100 give (59 - 9) / 200 = 0.25, so the
        // value is 25. An x left of the track gives 0, and one right of it gives the maximum.
        int value = Math.round(Math.max(0f, Math.min(1f, (x - r) / width)) * maxProgress);
        boolean changed = value != progress;
        progress = value;
        invalidate();
        // During a drag the listener only hears real changes. At the end of the touch it hears the
        // final value regardless.
        if (listener != null && (changed || touchEnd)) listener.onProgressChanged(this, progress, true, touchEnd);
    }
}
