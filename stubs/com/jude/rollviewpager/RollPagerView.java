// Stand-in for RollViewPager (com.jude.rollviewpager), not served: a carousel. A ViewPager shows
// the adapter's pages, turns to the next one every few seconds while the view is attached, and
// tells the listener which page was tapped.
package com.jude.rollviewpager;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws no page dots; the library's RollPagerView lays a dot hint view over the pager by default,
 * and this stub has no setHintView.
 */
public class RollPagerView extends RelativeLayout {
    /**
     * Fixed here, while the library lets setPlayDelay or an XML attribute choose the delay.
     */
    private static final long PLAY_DELAY = 3000L;

    private final ViewPager viewPager;
    private OnItemClickListener onItemClickListener;
    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter instanceof com.jude.rollviewpager.adapter.LoopPagerAdapter) {
            viewPager.setCurrentItem(((com.jude.rollviewpager.adapter.LoopPagerAdapter) adapter).startPosition(), false);
        }
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Called by the adapter's pages when one is tapped. */
    public void onItemClick(int position) {
        if (onItemClickListener != null) onItemClickListener.onItemClick(position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(play);
        postDelayed(play, PLAY_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Rounds a view's corners through its outline. */
    public static class RoundViewOutlineProvider extends ViewOutlineProvider {
        private final float radius;

        public RoundViewOutlineProvider(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
