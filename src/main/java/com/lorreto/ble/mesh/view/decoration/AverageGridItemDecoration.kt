/*
 * Computes per-item spacing for a RecyclerView driven by a GridLayoutManager, splitting each gap
 * evenly between neighbours. Each call reads the current span count, turns the adapter position
 * into a row and column, and fills outRect according to the manager's orientation. Every item is
 * treated as occupying exactly one span.
 */
package com.lorreto.ble.mesh.view.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AverageGridItemDecoration(
    private val leftAndRightSpace: Int = 0,
    private val topAndBottomSpace: Int = 0,
    private val isExcludeLeftAndRightEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * Refreshed from the layout manager on every getItemOffsets call, so a changed span count
     * takes effect at the next layout pass.
     */
    private var mSpanCount = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast requires a GridLayoutManager; any other manager, or none, throws here.
        mSpanCount = (parent.layoutManager as GridLayoutManager).spanCount
        //返回该子项在适配器中的位置 无效位置将返回RecyclerView#NO_POSITION
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition != RecyclerView.NO_POSITION) {
            // Assumes every item spans one cell: with 3 spans, position 7 gives row 2, column 1.
            val row = itemPosition / mSpanCount
            val column = itemPosition % mSpanCount
            // Each column gets half the horizontal space per side, so two neighbours add up to the
            // full leftAndRightSpace; e.g. 20 gives 10 + 10.
            if ((parent.layoutManager as GridLayoutManager).orientation
                == RecyclerView.VERTICAL
            ) {
                //垂直方向 左右等分
                outRect.set(leftAndRightSpace / 2, topAndBottomSpace, leftAndRightSpace / 2, 0)
                if (row == 0) {
                    //第一行上方高度为0
                    outRect.top = 0
                }
                //除去左右的最边缘
                if (isExcludeLeftAndRightEdge) {
                    // Edge columns get the full space on their outer side, e.g. 20 instead of 10;
                    // with a single span only the left side is widened.
                    if (column == 0) {
                        //左边保留 左边距
                        outRect.left = leftAndRightSpace
                    } else if (column == mSpanCount - 1) {
                        //右边保留 右边距
                        outRect.right = leftAndRightSpace
                    }
                }
            } else if ((parent.layoutManager as GridLayoutManager).orientation
                == RecyclerView.HORIZONTAL
            ) {
                //水平方向 上下等分
                outRect.set(leftAndRightSpace, 0, 0, topAndBottomSpace)
                // Here the quotient counts columns along the scroll axis, so the first column
                // loses its left gap, and the remainder is the slot within a column, so the
                // bottom-most slot loses its bottom gap.
                if (row == 0) {
                    outRect.left = 0
                }
                if (column == mSpanCount - 1) {
                    outRect.bottom = 0
                }
            }
        }
    }
}
