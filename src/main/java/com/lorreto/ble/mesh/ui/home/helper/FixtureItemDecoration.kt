package com.lorreto.ble.mesh.ui.home.helper

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.home.adapter.FixtureNodeTreeAdapter
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean

/**
 * Spacing of the fixture tree: a gap under each row, none between the rows of an open group.
 * While a row is dragged (from the long press) every row gets the gap, so a row moved in or out
 * of a group is seen apart; the drag state ends at the latest when the finger leaves the list.
 */
class FixtureItemDecoration(context: Context, private val adapter: FixtureNodeTreeAdapter) :
    RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimensionPixelSize(R.dimen.size8)

    var isDragState = false

    @JvmName("changeDragState")
    fun setDragState(isDrag: Boolean) {
        isDragState = isDrag
    }

    fun attachToRecyclerViewTouchEvent(recyclerView: RecyclerView) {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                    isDragState = false
                }
                return false
            }
        })
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position >= adapter.items.size) return
        val item = adapter.items[position] as? FixtureNodeTreeBean ?: return
        val next = adapter.items.getOrNull(position + 1) as? FixtureNodeTreeBean
        // A group header and its children, and the children among themselves, sit together.
        val joinsNext = next != null && next.isInGroup && (next.parentNode === item || next.parentNode === item.parentNode)
        outRect.bottom = if (joinsNext && !isDragState) 0 else space
    }
}
