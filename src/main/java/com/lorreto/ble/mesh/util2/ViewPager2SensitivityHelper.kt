/*
 * Watches touches on the ViewPager2's inner child to decide early whether a drag is a page swipe
 * or a vertical gesture. The first move beyond the touch slop decides: a mostly horizontal move
 * marks a scroll in progress, while a vertical move disables user input on the pager until the
 * finger lifts or the gesture is cancelled. Every branch returns false, so the child still
 * receives each event.
 */
package com.lorreto.ble.mesh.util2

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ViewPager2SensitivityHelper(context: Context) {

    /**
     * Minimum finger travel, in pixels scaled for the display, before a move counts as a drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Multiplies the vertical distance in the horizontal test, so lower values make a page swipe
     * easier to start.
     */
    private var sensitivity: Float = 0.7f

    private var startX = 0f
    private var startY = 0f
    private var isScrolling = false

    /**
     * 设置滑动灵敏度（0.3-2.0）
     */
    fun setSensitivity(sensitivity: Float) {
        // Values outside the range are clamped: 5.0 becomes 2.0 and 0.1 becomes 0.3.
        this.sensitivity = sensitivity.coerceIn(0.3f, 2.0f)
    }

    /**
     * 为ViewPager2添加灵敏度控制
     */
    fun setupWithViewPager2(viewPager2: androidx.viewpager2.widget.ViewPager2) {
        // Child 0 is the RecyclerView that ViewPager2 creates internally. This listener replaces
        // any touch listener already set on it.
        viewPager2.getChildAt(0).setOnTouchListener { view, event ->
            handleTouchEvent(viewPager2, event)
        }
    }

    /**
     * The start point and isScrolling carry state across the events of one gesture and are cleared
     * on ACTION_DOWN.
     */
    private fun handleTouchEvent(viewPager2: androidx.viewpager2.widget.ViewPager2, event: MotionEvent): Boolean {
        val action = event.action

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                isScrolling = false
                return false // 允许默认处理
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isScrolling) {
                    // Example with a slop of 24 and sensitivity 0.7. A move of 30 across and 40
                    // down counts as a page swipe, because 30 > 24 and 30 > 28. A move of 20
                    // across and 40 down fails the slop test and disables the pager.
                    val deltaX = abs(event.x - startX)
                    val deltaY = abs(event.y - startY)

                    // 检查是否应该开始滑动
                    if (deltaX > touchSlop && deltaX > deltaY * sensitivity) {
                        // 水平滑动，允许ViewPager2处理
                        isScrolling = true
                        return false
                    } else if (deltaY > touchSlop) {
                        // 垂直滑动，阻止ViewPager2
                        viewPager2.isUserInputEnabled = false
                        // isScrolling stays false, so later moves keep being tested. A later
                        // horizontal match sets isScrolling, but input stays disabled until the
                        // gesture ends.
                        return false
                    }
                }

                return false // 允许默认处理
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 恢复ViewPager2的输入
                viewPager2.isUserInputEnabled = true
                isScrolling = false
                return false // 允许默认处理
            }

            else -> return false
        }
    }
}
