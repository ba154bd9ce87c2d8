/*
 * Gives grid cells in a RecyclerView their spacing from two gap sizes, set by row or column
 * according to the GridLayoutManager's orientation. Each call re-reads spanCount from the layout
 * manager, works out the item's line and column from its adapter position, and drops the gap on
 * the outer edges.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NewGridItemDecoration(private val leftAndRightSpace: Int = 0, private val topAndBottomSpace :Int = 0) :
    RecyclerView.ItemDecoration() {

    /**
     * Refreshed from the layout manager on every getItemOffsets call, so it follows span count
     * changes.
     */
    var mSpanCount: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Casting to GridLayoutManager throws ClassCastException if the RecyclerView uses another
        // layout manager.
        mSpanCount = (parent.layoutManager as GridLayoutManager).spanCount
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // -1 is RecyclerView.NO_POSITION, for example while the item is being removed; the offsets
        // stay unset.
        if (childAdapterPosition == -1) {
            return
        }
        // 获取当前 item Pos
        val currentPos = childAdapterPosition

        // 通过行数来取 item 所在的行
        val line: Int = currentPos / mSpanCount

        // 取 column
        val column: Int = currentPos % mSpanCount
        if ((parent.layoutManager as GridLayoutManager).orientation == RecyclerView.VERTICAL) {
            // 设置左右间距 leftAndRightSpace / 2
            outRect[leftAndRightSpace / 2, topAndBottomSpace, leftAndRightSpace / 2] = 0

            // 设置 item 边
            if (line == 0) {
                outRect.top = 0
            }
        } else if ((parent.layoutManager as GridLayoutManager).orientation == RecyclerView.HORIZONTAL) {
            // 水平排版
            outRect[leftAndRightSpace, 0, 0] = topAndBottomSpace
            // 左右间隔
            if (line == 0) {
                outRect.left = 0
            }
            if (column == mSpanCount - 1) {
                outRect.bottom = 0
            }
        }
    }
}
