/*
 * Reorders and deletes RecyclerView items through Android drag and drop, reporting each change to
 * an ActionListener rather than touching the adapter. The constructor registers this class as the
 * drag listener of the scope view, and startDrag records which adapter position is being dragged.
 * While the pointer moves inside the RecyclerView, the item under it is reported as a swap, and
 * the tracked position follows the item so swaps chain. Dropping outside the RecyclerView reports
 * a delete, and every drag end restores alpha, clears the position to -1 and reports finish.
 */
package com.lorreto.ble.mesh.ui.fixture_control.helper

import android.content.ClipData
import android.graphics.Rect
import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.ktx.logD

class DragViewManager(
    private val dragRectScopeView: View,
    private val recyclerView: RecyclerView,
) : View.OnDragListener {

    /**
     * Optional: while unset, swaps, deletes and finish are silently dropped.
     */
    private var mActionListener: ActionListener? = null
    /**
     * -1 means no active drag; after each swap it holds the dragged item's current adapter
     * position, not where it started.
     */
    private var draggedItemPosition = -1
    /**
     * Global visible rect of the scope view, filled lazily on first use and never recomputed, so
     * it keeps the offset measured at that moment.
     */
    private var containerRect: Rect? = null

    init {
        dragRectScopeView.setOnDragListener(this)
    }

    fun startDrag(itemView: View) {
        val shadowBuilder = View.DragShadowBuilder(itemView)
        // Captured before the drag starts and also placed in the clip data as plain text; local
        // state is null and flags are 0.
        draggedItemPosition = recyclerView.getChildAdapterPosition(itemView)
        itemView.startDragAndDrop(
            ClipData.newPlainText("position", draggedItemPosition.toString()),
            shadowBuilder,
            null,
            0
        )

        // Dims the source view; resetDraggedItem restores it on ACTION_DRAG_ENDED.
        itemView.alpha = 0.5f
    }

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            // Returning true on DRAG_STARTED is what keeps this listener receiving the rest of the
            // drag's events.
            DragEvent.ACTION_DRAG_STARTED -> return true
            DragEvent.ACTION_DRAG_ENTERED -> return true
            DragEvent.ACTION_DRAG_LOCATION -> {
                val x = event.x
                val y = event.y
                handleDragPosition(x, y)
                return true
            }

            DragEvent.ACTION_DROP -> {
                val dropX = event.x
                val dropY = event.y
                handleDrop(dropX, dropY)
                return true
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                resetDraggedItem()
                return true
            }
        }
        // Other actions, such as DRAG_EXITED, are reported as not handled.
        return false
    }

    private fun handleDragPosition(x: Float, y: Float) {
        if (isInsideRecyclerView(x, y)) {
            val targetPosition = findHoverPosition(x, y)
            // -1 means no child under the pointer, such as a gap or padding. Dragging from 2 over
            // 4 calls onSwapCallback(2, 4), then tracks 4, so a further hover over 5 reports (4,
            // 5).
            if (targetPosition != -1 && targetPosition != draggedItemPosition) {
                swapItems(draggedItemPosition, targetPosition)
                draggedItemPosition = targetPosition
            }
        }
    }

    private fun handleDrop(x: Float, y: Float) {
        // A drop inside the list needs no work, since reordering already happened during
        // DRAG_LOCATION events.
        if (!isInsideRecyclerView(x, y)) {
            removeItem(draggedItemPosition)
        }
    }

    private fun resetDraggedItem() {
        // If no view holder is bound at that position, alpha is left unchanged, but the position
        // is still cleared and finish still fires.
        val itemView = recyclerView.findViewHolderForAdapterPosition(draggedItemPosition)?.itemView
        itemView?.alpha = 1.0f
        draggedItemPosition = -1
        mActionListener?.onDragFinishCallback()
    }

    private fun isInsideRecyclerView(x: Float, y: Float): Boolean {
        // The RecyclerView's rect is measured on every call, while the scope view's rect comes
        // from the cache.
        val containerRect = Rect().also {
            recyclerView.getGlobalVisibleRect(it)
        }
        val containerRect2 = this.containerRect ?: checkDragScopeViewRect()

        // Event coordinates are relative to the scope view, so adding its global left and top puts
        // them in the same space as the RecyclerView rect. With a scope top of 200 and y of 50,
        // covertY is 250.
        val covertX = containerRect2.left + x
        val covertY = containerRect2.top + y

        logD(
            "DragView",
            "left:${containerRect.left},right:${containerRect.right}," +
                    "top:${containerRect.top},bottom:${containerRect.bottom},x:$x,y:$y,covertX:$covertX,covertY:$covertY",
            false
        )

        // Coordinates are truncated toward zero before the bounds test.
        val isIn = containerRect.contains(covertX.toInt(), covertY.toInt())

        return isIn
    }

    private fun findHoverPosition(x: Float, y: Float): Int {
        val containerRect = this.containerRect ?: checkDragScopeViewRect()
        val location = IntArray(2)
        recyclerView.getLocationOnScreen(location)
        // Moves into RecyclerView-local coordinates by subtracting its on-screen location. With a
        // scope top of 200, y of 150 and the list at 300, screenY is 50, 50 px below the list's
        // top edge.
        val screenX = containerRect.left + x - location[0]
        val screenY = containerRect.top + y - location[1]
        val childView = recyclerView.findChildViewUnder(screenX, screenY)
        return childView?.let { recyclerView.getChildAdapterPosition(it) } ?: -1
    }

    /**
     * getGlobalVisibleRect fills the new Rect in place, so this runs at most once per instance.
     */
    private fun checkDragScopeViewRect(): Rect {
        if (containerRect == null) {
            containerRect = Rect()
            dragRectScopeView.getGlobalVisibleRect(containerRect)
        }
        return containerRect!!
    }

    /*
    此方法未验证
     */
    @Deprecated("未验证")
    private fun isInsideRecyclerViewOptimized(screenX: Float, screenY: Float): Boolean {
        val recyclerViewPosition = IntArray(2)
        recyclerView.getLocationOnScreen(recyclerViewPosition)

        if (screenX < recyclerViewPosition[0] ||
            screenX >= recyclerViewPosition[0] + recyclerView.width ||
            screenY < recyclerViewPosition[1] ||
            screenY >= recyclerViewPosition[1] + recyclerView.height
        ) {
            return false
        }

        val relativeX = screenX - recyclerViewPosition[0] + recyclerView.scrollX
        val relativeY = screenY - recyclerViewPosition[1] + recyclerView.scrollY

        return recyclerView.findChildViewUnder(relativeX, relativeY) != null ||
                (relativeX >= recyclerView.paddingLeft && relativeX < recyclerView.width - recyclerView.paddingRight &&
                        relativeY >= recyclerView.paddingTop && relativeY < recyclerView.height - recyclerView.paddingBottom)
    }

    private fun swapItems(fromPos: Int, toPos: Int) {
        mActionListener?.onSwapCallback(fromPos, toPos)
    }

    private fun removeItem(position: Int) {
        mActionListener?.onDeleteCallback(position)
    }

    /**
     * All positions are adapter positions; onSwapCallback can fire many times in one drag, and
     * onDragFinishCallback fires after any drop, or none.
     */
    interface ActionListener {
        fun onSwapCallback(fromPosition: Int, toPosition: Int)

        fun onDeleteCallback(position: Int)

        fun onDragFinishCallback()
    }

    /**
     * Replaces any previous listener; only one is held.
     */
    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }
}
