package com.lorreto.ble.mesh.view2.scrollerr

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context, private val isHaveHeadView: Boolean = false) :
    LinearSmoothScroller(context) {

    /**
     * 默认情况下，RecyclerView 会将目标项置于可视区域的起始位置（如水平排列的左侧）
     * 通过数学计算，精确滚动到点击的目标item置于可视区域的中心位置
     */
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // === 变量缩写映射表 ===
        //   offset        →  列表容器参考中心线
        //   viewHalf      →  item 一半的尺寸（宽度/高度）
        //   viewStart     →  item 视图的起始位置（左边缘/上边缘）
        //   viewMidpoint  →  item 的中心点
        //   dt            →  最终的滚动距离（屏幕中心化）
        // 计算需要滚动的距离，使目标项居中
        // boxStart 和 boxEnd 是 RecyclerView 的可视区域
        val offset = (boxStart + (boxEnd - boxStart) / 2)
        // Integer division floors odd sizes. Example: box 0..1080 gives offset 540; view 100..300
        // gives viewHalf 100, midpoint 200, dt 340.
        val viewHalf = (viewEnd - viewStart) / 2
        val viewMidpoint = viewStart + viewHalf
        var dt = offset - viewMidpoint
        // The example above becomes 340 - 200 = 140.
        if (isHaveHeadView) {
            // 有头部视图时再多偏移一个 item 的尺寸
            dt -= (viewEnd - viewStart)
        }

        return dt
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // 100 ms per inch; at 480 dpi this is about 0.208 ms per pixel. A larger value scrolls
        // slower.
        val millisecondsPerInch = 100 // 调整值以控制速度
        return millisecondsPerInch / displayMetrics.densityDpi.toFloat()
    }
}
