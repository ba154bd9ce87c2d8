/*
 * Keeps the selection as selectedPosition plus a pixel scrollOffset held within half an item
 * either way. Dragging feeds scrollBy, which moves the selection each time the offset passes half
 * an item; release starts settle, which animates the offset back to zero and then reports the idle
 * state and the selected position. onDraw paints the selected item and up to three neighbours on
 * each side from those two values, fading with distance from the centre.
 */
package com.lorreto.wheelview.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lorreto.wheelview.contract.OnWheelChangedListener;
import com.lorreto.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the selected item sits in the middle row between two lines, the
 * neighbours above and below fade out. Dragging turns the wheel; on release it settles on the
 * nearest item and tells the listener which one was selected.
 */
public class WheelView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;
    /**
     * With 40dp items the default height is 200dp, five rows.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private int selectedPosition;
    /** How far the wheel is turned from the selected item, in pixels (positive = towards later items). */
    private float scrollOffset;
    private float lastY;
    private ValueAnimator settle;
    private OnWheelChangedListener onWheelChangedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rounded to whole pixels: 40dp at density 2.625 is 105.
        itemHeight = Math.round(40 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
    }

    /**
     * Returns the wheel's own list, not a copy.
     */
    public List<Object> getData() {
        return data;
    }

    public void setData(List<?> items) {
        setData(items, 0);
    }

    public void setData(List<?> items, int defaultPosition) {
        data.clear();
        if (items != null) data.addAll(items);
        // Reset before setDefaultPosition, which clamps the requested position.
        selectedPosition = 0;
        setDefaultPosition(defaultPosition);
    }

    public void setDefaultPosition(int position) {
        if (settle != null) settle.cancel();
        scrollOffset = 0;
        // Clamped to the data: with 10 items, 15 gives 9 and -2 gives 0; empty data gives 0.
        selectedPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setDefaultValue(Object value) {
        int index = data.indexOf(value);
        // indexOf matches by equals; a value not in the data leaves the selection alone.
        if (index >= 0) setDefaultPosition(index);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    /** The text the wheel shows for an item. */
    public String formatItem(Object item) {
        // String.valueOf turns a null item into "null".
        return item instanceof TextProvider ? ((TextProvider) item).provideText() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Half the sum of descent and ascent shifts the baseline so the text is vertically centred
        // on y.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        // Three rows each side, one more than fits, so a row scrolling in at the edge is drawn
        // too.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = selectedPosition + i;
            if (position < 0 || position >= data.size()) continue;
            float y = centerY + i * itemHeight - scrollOffset;
            // Alpha falls to zero three and a half items from the centre. Example with no scroll:
            // two rows away gives 2 / 3.5 ≈ 0.571, so alpha is round(255 × 0.429) = 109.
            float distance = Math.abs(y - centerY) / (itemHeight * (half + 0.5f));
            textPaint.setAlpha(Math.round(255 * Math.max(0f, 1f - distance)));
            canvas.drawText(formatItem(data.get(position)), getWidth() / 2f, y - textOffset, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not taken and pass on to the views below.
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a settle in flight; its cancel flag keeps it from reporting a selection.
                if (settle != null) settle.cancel();
                lastY = event.getY();
                // Keeps a scrolling parent from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                stateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, turning towards later items.
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    /** Turns the wheel, moving the selection along whenever the offset passes half an item. */
    private void scrollBy(float dy) {
        scrollOffset += dy;
        // Example with 100-pixel items: offset 0 plus a drag of 130 is past 50, so the selection
        // moves on by one and the offset becomes 30.
        while (scrollOffset > itemHeight / 2f && selectedPosition < data.size() - 1) {
            selectedPosition++;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2f && selectedPosition > 0) {
            selectedPosition--;
            scrollOffset += itemHeight;
        }
        // At the first or last item the loops cannot step, so the offset is held to half an item.
        scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
        if (onWheelChangedListener != null) onWheelChangedListener.onWheelScrolled(this, Math.round(scrollOffset));
        invalidate();
    }

    /** Brings the selected item back to the middle row, then reports it. */
    private void settle() {
        stateChanged(SCROLL_STATE_SCROLLING);
        settle = ValueAnimator.ofFloat(scrollOffset, 0f);
        settle.setDuration(150);
        settle.addUpdateListener(a -> {
            scrollOffset = (float) a.getAnimatedValue();
            invalidate();
        });
        settle.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                // ValueAnimator still calls onAnimationEnd after a cancel, so this flag keeps a
                // cancelled settle from reporting.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) return;
                stateChanged(SCROLL_STATE_IDLE);
                if (onWheelChangedListener != null) {
                    onWheelChangedListener.onWheelSelected(WheelView.this, selectedPosition);
                    onWheelChangedListener.onWheelLoopFinished(WheelView.this);
                }
            }
        });
        settle.start();
    }

    private void stateChanged(int state) {
        if (onWheelChangedListener != null) onWheelChangedListener.onWheelScrollStateChanged(this, state);
    }
}
