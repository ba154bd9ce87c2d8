package com.lorreto.ble.mesh.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A horizontal list inside a scrolling page: a sideways drag stays with the list while it can
 * still scroll that way; an up-and-down drag goes to the page.
 */
class NestedChildSceneRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                val keep = abs(dx) > abs(dy) && canScrollHorizontally(if (dx > 0) -1 else 1)
                parent?.requestDisallowInterceptTouchEvent(keep)
            }
        }
        return super.dispatchTouchEvent(e)
    }
}
