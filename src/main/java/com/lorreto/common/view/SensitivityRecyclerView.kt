/*
 * Keeps a mostly horizontal drag inside the list while the list can still scroll that way, and
 * hands it to the parent once the list is at that edge. ACTION_DOWN records the start points and
 * clears the swipe flag. ACTION_MOVE compares X and Y travel, weighted by the clamped sensitivity,
 * and sets the parent's disallow-intercept flag. ACTION_UP or ACTION_CANCEL resets the flag and
 * lets the parent intercept again.
 */
package com.lorreto.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 自定义RecyclerView，支持设置横滑灵敏度
 * 灵敏值范围：0.3（灵敏）到2.0（不灵敏），默认0.7
 * 使RecyclerView只有在到达最左端或最右端时才交还触摸事件给父容器
 */
class SensitivityRecyclerView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // 触摸事件的起始位置
    private var startX = 0f
    private var startY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    
    // 灵敏度范围：0.3(灵敏)-2.0(不灵敏)
    private var sensitivity = 0.7f
    
    // 记录初始触摸位置，用于判断位置变化
    private var initialX = 0f
    // 跟踪当前是否在滑动状态
    private var isSwiping = false
    
    /**
     * 设置灵敏度
     * @param value 灵敏度值，范围0.3-2.0
     */
    fun setSensitivity(value: Float) {
        // Out-of-range values are clamped, not rejected: 5.0 becomes 2.0 and 0.1 becomes 0.3.
        sensitivity = value.coerceIn(0.3f, 2.0f)
    }
    
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录起始位置
                startX = e.x
                startY = e.y
                // Screen coordinates are used for the direction test, while startX and startY are
                // view-local and feed the distance test.
                initialX = e.rawX
                isSwiping = false
                
                // 默认不拦截
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isSwiping) {
                    // 计算移动距离
                    val xDiff = abs(e.x - startX)
                    // With the default 0.7 and yDiff of 20px, xDiff must pass 14px and touchSlop
                    // to count as horizontal, so lower values accept more diagonal drags.
                    val yDiff = abs(e.y - startY)
                    
                    // 判断滑动方向，并检查是否在边界
                    if (xDiff > touchSlop && xDiff > sensitivity * yDiff) {
                        // The sign of the negated screen-space X delta picks which edge
                        // canScrollHorizontally checks.
                        if (!canScrollHorizontally((initialX - e.rawX).toInt())) {
                            // 如果此时不能在该方向继续滚动，立即将事件交给父容器
                            isSwiping = true
                            parent.requestDisallowInterceptTouchEvent(false)
                            // Returning false skips RecyclerView's own interception for this
                            // event, and isSwiping skips these checks for the rest of the gesture.
                            return false
                        }
                        // 如果能继续滚动，阻止父容器拦截，由当前控件处理
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else if (yDiff > touchSlop) {
                        // 垂直滑动时同样阻止父容器拦截
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isSwiping = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        
        // Every path except the edge hand-off falls through to RecyclerView's normal interception.
        return super.onInterceptTouchEvent(e)
    }
}
