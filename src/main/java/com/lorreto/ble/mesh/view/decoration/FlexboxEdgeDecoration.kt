/*
 * Adds spacing around items laid out by a FlexboxLayoutManager: space on both sides and twice that
 * space below each item. When side exclusion is on, it looks up the flex line holding the item and
 * removes the outer gap of that line's first and last items. Views without an adapter position, or
 * under another layout manager, are left untouched.
 */
package com.lorreto.ble.mesh.view.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxEdgeDecoration(
    private val space: Int,
    private val isExcludeSide: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val manager = parent.layoutManager
        if (manager !is FlexboxLayoutManager) {
            return
        }
        val flexLines = manager.flexLines

        outRect.set(space,0, space, space * 2)

        if (isExcludeSide) {
            var isFirstInLine = false
            var isLastInLine = false
            // Line ranges are inclusive: firstIndex 4 with itemCount 3 covers positions 4 to 6; if
            // no line matches yet, both sides keep their space.
            for (flexLine in flexLines) {
                val firstIndex = flexLine.firstIndex
                if (position <= firstIndex + flexLine.itemCount - 1 && firstIndex <= position) {
                    isFirstInLine = (position == flexLine.firstIndex)
                    isLastInLine = (position == firstIndex + flexLine.itemCount - 1)
                    break
                }
            }
            if(isFirstInLine) {
                outRect.left = 0
            }
            if(isLastInLine) {
                outRect.right = 0
            }
        }

        // A lone item in a single line keeps both side gaps even when exclusion is on.
        if (flexLines.size == 1 && flexLines[0].itemCount == 1) {
            outRect.left = space
            outRect.right = space
        }
    }
}
