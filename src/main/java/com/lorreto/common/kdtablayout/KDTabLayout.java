/*
 * Drives a tab strip from an adapter. setContentAdapter turns each adapter tab into a child view.
 * A selection change moves currentItem, while previousItem keeps the tab being left. A fraction
 * from 0 to 1, animated over 250 ms or set straight to 1, is shared by updateTabs, which tells
 * each tab how selected it is, and by dispatchDraw, which hands the indicator the bounds of both
 * tabs. In mode 1 the touch methods scroll the row by dragging, clamped to the content width, and
 * saving stores currentItem so that restoring can select it again without animation.
 */
package com.lorreto.common.kdtablayout;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.common.kdtablayout.help.SavedState;
import com.lorreto.common.kdtablayout.widget.KDTab;
import com.lorreto.common.kdtablayout.widget.KDTabIndicator;

/**
 * A row of tabs from a KDTabAdapter with an indicator under the selected one. Tab mode 0 spreads
 * the tabs evenly over the width; mode 1 gives each tab its own width and lets the row be dragged
 * sideways when it is wider than the view. The tabs are the layout's children, in order. Bound
 * to a ViewPager2, the selected tab follows the page; the selection survives a configuration
 * change unless that is turned off.
 */
public class KDTabLayout extends ViewGroup {
    private KDTabAdapter adapter;
    private KDTabIndicator indicator;
    private int tabMode;
    private int currentItem;
    private int previousItem;
    /**
     * Starts at 1 so the first draw shows the indicator fully on the current tab rather than
     * partway through a move.
     */
    private float fraction = 1f;
    private ValueAnimator animator;
    private boolean savedStateEnabled = true;
    private KDTabLayoutSaveAndRestoreStateListener saveAndRestoreStateListener;
    /**
     * The x of the last touch: set on down while intercepting and after every event in
     * onTouchEvent, it gives the drag distance.
     */
    private float lastX;
    /**
     * Reused by every dispatchDraw instead of allocating rectangles per frame.
     */
    private final RectF fromRect = new RectF();
    private final RectF toRect = new RectF();

    public KDTabLayout(Context context) {
        this(context, null);
    }

    public KDTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag a ViewGroup has by default, so this layout takes part in
        // drawing like a plain view.
        setWillNotDraw(false);
    }

    public interface KDTabLayoutStateListener {
        void onPageSelected(int position);
    }

    public interface KDTabLayoutSaveAndRestoreStateListener {
        void onSaveState(SavedState save);

        void onRestoreState(SavedState save);
    }

    public int getTabMode() {
        return tabMode;
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
        requestLayout();
    }

    public void setContentAdapter(KDTabAdapter adapter) {
        this.adapter = adapter;
        // Old tabs go first, so the children are exactly the adapter's tabs in position order.
        removeAllViews();
        int count = adapter.getTabCount();
        for (int i = 0; i < count; i++) addView(adapter.createTab(i));
        indicator = adapter.createIndicator();
        // Keeps the earlier selection but clamps it into range: with 5 tabs a currentItem of 7
        // becomes 4, and with no tabs min(7, -1) is -1, which max raises to 0. Both indices end up
        // equal, so no move is in progress.
        currentItem = previousItem = Math.max(0, Math.min(currentItem, count - 1));
        fraction = 1f;
        updateTabs();
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean smooth) {
        // Ignores out-of-range positions and the tab already selected.
        if (position < 0 || position >= getChildCount() || position == currentItem) return;
        previousItem = currentItem;
        currentItem = position;
        // Stops a running animation so that two animators never write fraction at once.
        if (animator != null) animator.cancel();
        if (!smooth) {
            fraction = 1f;
            updateTabs();
            return;
        }
        // Fraction runs from 0 to 1 over 250 ms, and every step pushes the new value to the tabs.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(250);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            updateTabs();
        });
        animator.start();
        // Jumps the row at once rather than animating it, and only on this smooth path.
        scrollToShow(position);
    }

    public void setViewPager2(ViewPager2 viewPager) {
        setViewPager2(viewPager, null);
    }

    /** Follows the pager: a page change selects its tab and is told to the listener. */
    public void setViewPager2(ViewPager2 viewPager, KDTabLayoutStateListener listener) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // setCurrentItem ignores the page already selected, but the listener is still told
                // about it.
                setCurrentItem(position);
                if (listener != null) listener.onPageSelected(position);
            }
        });
    }

    public void setSavedState(boolean enabled) {
        savedStateEnabled = enabled;
    }

    public void registerKDTabLayoutSaveAndRestoreStateObserver(KDTabLayoutSaveAndRestoreStateListener listener) {
        saveAndRestoreStateListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof KDTab)) continue;
            // The current tab gets fraction, the one being left gets 1 - fraction and all others
            // get 0. At 0.3 that is 0.3 and 0.7. When previous equals current, the first branch
            // wins.
            float f = i == currentItem ? fraction : i == previousItem ? 1f - fraction : 0f;
            ((KDTab) child).setSelectedFraction(f);
        }
        // Redraws the layout so the indicator follows the new fraction.
        invalidate();
    }

    private void scrollToShow(int position) {
        View tab = getChildAt(position);
        int maxScroll = Math.max(0, contentWidth() - getWidth());
        // Centres the tab: left 400 and width 100 in a 300-wide view gives 400 + 50 - 150 = 300,
        // which is then clamped to 0..maxScroll.
        int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
        scrollTo(Math.max(0, Math.min(maxScroll, target)), 0);
    }

    private int contentWidth() {
        int count = getChildCount();
        // Children sit left to right, so the last child's right edge plus the right padding is the
        // row's full width. With no tabs it is 0.
        return count == 0 ? 0 : getChildAt(count - 1).getRight() + getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int available = width - getPaddingLeft() - getPaddingRight();
        int maxHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // In mode 0 each tab gets an exact equal share: 1000 px over 3 tabs gives 333 each,
            // and the 1 px remainder stays unused. Otherwise tabs measure to their own width.
            int childWidthSpec = tabMode == 0 && count > 0
                    ? MeasureSpec.makeMeasureSpec(available / count, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Height is the tallest tab plus vertical padding, fitted to the spec. Width is always the
        // given width, so in mode 1 the tabs may run past it.
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Places tabs side by side from the left padding, each stretched to the full inner
            // height.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + height);
            x += child.getMeasuredWidth();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no tabs, currentItem 0 fails this check and nothing is drawn. previousItem is
        // capped at the last child index.
        if (indicator != null && currentItem < getChildCount()) {
            View from = getChildAt(Math.min(previousItem, getChildCount() - 1));
            View to = getChildAt(currentItem);
            fromRect.set(from.getLeft(), from.getTop(), from.getRight(), from.getBottom());
            toRect.set(to.getLeft(), to.getTop(), to.getRight(), to.getBottom());
            // Drawn before super.dispatchDraw, so the tabs paint over the indicator.
            indicator.draw(canvas, fromRect, contentWidthOf(from), toRect, contentWidthOf(to), fraction);
        }
        super.dispatchDraw(canvas);
    }

    private static float contentWidthOf(View tab) {
        // A child that is not a KDTab falls back to its full width.
        return tab instanceof KDTab ? ((KDTab) tab).getContentWidth() : tab.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only in mode 1 with a row wider than the view are touches taken over; otherwise they go
        // to the tabs.
        if (tabMode != 1 || contentWidth() <= getWidth()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) lastX = ev.getX();
        // lastX is not updated on move here, so the distance is measured from the down point. The
        // threshold is 8 dp, 24 px at density 3, so small jitters still count as taps.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - lastX) > getResources().getDisplayMetrics().density * 8;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (tabMode != 1) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int maxScroll = Math.max(0, contentWidth() - getWidth());
            // Dragging left scrolls the content: lastX 500 and x 480 add 20 to scrollX, clamped to
            // 0..maxScroll.
            int next = (int) (getScrollX() + lastX - ev.getX());
            scrollTo(Math.max(0, Math.min(maxScroll, next)), 0);
        }
        // Updated on every event, so each move scrolls only by the distance since the previous
        // event.
        lastX = ev.getX();
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // With saving off, only the base state is kept and the selection is not restored.
        if (!savedStateEnabled) return superState;
        SavedState state = new SavedState(superState);
        state.currentItem = currentItem;
        // The listener may add its own values to the same state object before it is returned.
        if (saveAndRestoreStateListener != null) saveAndRestoreStateListener.onSaveState(state);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States that are not a SavedState go to the base class unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Restores without animation. A position out of range for the current tabs is ignored.
        setCurrentItem(saved.currentItem, false);
        if (saveAndRestoreStateListener != null) saveAndRestoreStateListener.onRestoreState(saved);
    }
}
