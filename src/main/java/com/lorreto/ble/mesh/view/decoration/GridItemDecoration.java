/*
 * Computes cell gaps for a RecyclerView laid out by a GridLayoutManager, converting the dp sizes
 * passed to the constructors into pixels once. Horizontal space is split between neighbouring
 * cells so that outer edges get none and each inner gap totals spaceSize. Rows after the first get
 * a top gap.
 */
package com.lorreto.ble.mesh.view.decoration;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.MineApp;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spaceSize;

    /**
     * Stays 0 with the one-argument constructor, so that form adds no vertical gap.
     */
    private int verticalSpaceSize;

    private boolean fourCornersSame = false;

    public GridItemDecoration(int spaceSize) {
        this.spaceSize = dp2px(spaceSize);
    }

    public GridItemDecoration(int spaceSize, int verticalSpaceSize, boolean fourCornersSame) {
        this.spaceSize = dp2px(spaceSize);
        this.verticalSpaceSize = dp2px(verticalSpaceSize);
        this.fourCornersSame = fourCornersSame;
    }

    public GridItemDecoration(int spaceSize, boolean fourCornersSame) {
        this.spaceSize = dp2px(spaceSize);
        this.verticalSpaceSize = dp2px(spaceSize);
        this.fourCornersSame = fourCornersSame;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // item position
            int position = parent.getChildAdapterPosition(view);
            // A negative position, such as a view with no adapter position, keeps the zero offsets
            // set by the superclass.
            if (spanCount <= 0 || position < 0) {
                return;
            }
            // column of the item, used to split the horizontal space evenly
            int column = position % spanCount;
            // With spanCount 3 and spaceSize 30px, columns 0, 1 and 2 get left/right of 0/20,
            // 10/10 and 20/0, so each inner gap is 20+10=30.
            outRect.left = spaceSize * column / spanCount;
            outRect.right = spaceSize - (column + 1) * spaceSize / spanCount;
            if (fourCornersSame) {
                if (position >= spanCount) {
                    outRect.top = verticalSpaceSize;
                }
                return;
            }
            if (position >= spanCount) {
                // Otherwise the top gap is two thirds of verticalSpaceSize by integer math, e.g.
                // 30 gives 20.
                outRect.top = verticalSpaceSize - verticalSpaceSize / 3;
            }
        }
    }

    private int dp2px(float px) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, MineApp.getAppContext().getResources().getDisplayMetrics()));
    }
}
