/*
 * Lets a list nested in another scrolling parent decide, per touch, whether the parent may take
 * the gesture. On down it records the start point and blocks the parent unless the list already
 * sits at one of its four edges. On the first move it locks the drag to one axis, and from then on
 * the parent may intercept only when the list is at the edge it is dragged toward. Up and cancel
 * always hand control back.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.ktx.logD
import kotlin.math.abs

//不太好用，待优化后再说
@Deprecated("不太好用，待优化后再说")
class NestedChildRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val x: Float
        val y: Float
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                // The drag direction is chosen afresh for each gesture.
                isHorizontalDrag = false
                isVerticalDrag = false
                // A list that cannot scroll along an axis reports both edges of that axis as
                // reached, so for such a list the parent stays free to intercept.
                if (isScrollStart() || isScrollEnd() || isScrollTop() || isScrollBottom()) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                logD("onNested", "ACTION_DOWN")
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                logD("onNested", "ACTION_UP")
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                logD("onNested", "ACTION_UP")
            }

            MotionEvent.ACTION_MOVE -> {
                x = e.x
                y = e.y
                val dx = abs(x - startX)
                val dy = abs(y - startY)

                if (!isHorizontalDrag && !isVerticalDrag) {
                    // Distances are measured from the down point; a tie such as dx = dy = 10
                    // counts as vertical.
                    if (dx > dy) {
                        isHorizontalDrag = true
                    } else {
                        isVerticalDrag = true
                    }
                }

                if (isHorizontalDrag) {
                    // Example: the gesture starts at x = 200 and is now at x = 300 while the list
                    // is at its left edge; x - startX = 100 > 0, so the parent may take the swipe.
                    if ((isScrollStart() && x - startX > 0) || (isScrollEnd() && x - startX < 0)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else if (isVerticalDrag) {
                    if ((isScrollTop() && y - startY > 0) || (isScrollBottom() && y - startY < 0)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                logD("onNested", "ACTION_MOVE->endY:$y,endX:$x")
            }
        }
        // Whether the list itself intercepts is still decided by RecyclerView.
        return super.onInterceptTouchEvent(e)
    }

    private var isHorizontalDrag = false
    private var isVerticalDrag = false

    //是否滚动到最左边或左右边
    fun isScrollStart(): Boolean {
        // 滚动到最左边
        return !canScrollHorizontally(-1)
    }

    fun isScrollEnd(): Boolean {
        // 滚动到最右边
        return !canScrollHorizontally(1)
    }

    //是否滚动到最上边或下边
    fun isScrollTop(): Boolean {
        // 滚动到最上边
        return !canScrollVertically(-1)
    }

    fun isScrollBottom(): Boolean {
        // 滚动到最下边
        return !canScrollVertically(1)
    }

}
