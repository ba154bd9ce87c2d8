/*
 * Adds spacing between items of a RecyclerView whose layout manager is a LinearLayoutManager,
 * picking left/right offsets for horizontal lists and top/bottom offsets for vertical ones from
 * the item's adapter position and the state's item count. space is used directly as pixels, with
 * no dp conversion. Any other layout manager gets no offsets from this code.
 */
package com.lorreto.ble.mesh.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description Recyclerview空白条目间隔
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * When true, the first item gets no offset and each later item only a leading gap, so space
     * shows between items but not at the list ends.
     */
    private boolean isExcludeEdge = false;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public SpaceItemDecoration(int space, boolean isExcludeEdge) {
        this.space = space;
        this.isExcludeEdge = isExcludeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int childCount = state.getItemCount();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                if (isExcludeEdge) {
                    // With space 20, items 0, 1 and 2 get left offsets 0, 20 and 20, giving 20px
                    // gaps and flush ends.
                    if (position == 0) {
                        outRect.left = 0;
                        outRect.right = 0;
                    } else if (position > 0) {
                        outRect.left = space;
                    } else if (position < childCount - 1) {
                        outRect.right = space;
                    }
                } else {
                    // Half-space on each inner side adds up to space between neighbours while the
                    // ends get the full value: with space 20 the first item gets 20/10, middle
                    // items 10/10 and the last 10/20. An odd space loses a pixel to integer
                    // halving, so 15 gives 14px inner gaps.
                    if (position == 0) {
                        outRect.left = space;
                        outRect.right = space / 2;
                    } else if (position == childCount - 1) {
                        outRect.left = space / 2;
                        outRect.right = space;
                    } else {
                        outRect.left = space / 2;
                        outRect.right = space / 2;
                    }
                }
            } else if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                if (isExcludeEdge) {
                    if (position == 0) {
                        outRect.top = 0;
                        outRect.bottom = 0;
                    } else if (position > 0) {
                        outRect.top = space;
                    } else if (position < childCount - 1) {
                        outRect.bottom = space;
                    }
                } else {
                    // Same rules as the horizontal branch, applied to top and bottom.
                    if (position == 0) {
                        outRect.top = space;
                        outRect.bottom = space / 2;
                    } else if (position == childCount - 1) {
                        outRect.top = space / 2;
                        outRect.bottom = space;
                    } else {
                        outRect.top = space / 2;
                        outRect.bottom = space / 2;
                    }
                }
            }
        }
    }
}
