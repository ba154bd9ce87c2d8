/*
 * Keeps one view drawn at the left of a list while the items scroll beneath it. getItemOffsets
 * pushes adapter position 0 right by the view's width plus both margins. onDrawOver paints the
 * view at that reserved place on top of the children on every draw, measuring it on first use, and
 * draws a backdrop behind it when marginStart is positive.
 */
package com.lorreto.ble.mesh.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor

/**
 * 一个自定义的 ItemDecoration，用于在 RecyclerView 的左侧（第一个 item 之前）固定显示一个视图。
 * 此装饰器通过为第一个 item 预留空间并绘制一个固定视图来工作。
 *
 * @param fixedView 固定的 View 实例，其宽度取自 layoutParams.width。
 * @param marginStart 固定视图左侧的外边距
 * @param marginEnd   固定视图与第一个 item 之间的外边距
 */
class FixedOutSideFirstItemDecoration(
    private val fixedView: View,
    private val marginStart: Int = 0,
    private val marginEnd: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Read once from layoutParams, which must be set before construction or this line throws; it
     * is used as a pixel width in the measure spec and in the item offset.
     */
    private var fixedViewWidth: Int = fixedView.layoutParams.width

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        // Draws nothing when the layout manager is not a LinearLayoutManager, or when no item is
        // visible.
        if (layoutManager.findFirstVisibleItemPosition() == -1) return

        if (marginStart > 0) {
            val bgPaint = Paint().apply {
                color = parent.context.findThemeDynamicColor(R.attr.dynamicBackgroundColor)
                style = Paint.Style.FILL
            }
            // 绘制固定视图所在区域的背景
            val backgroundRect = RectF(
                0f,
                0f,
                marginStart * 2f + parent.paddingLeft,
                parent.height.toFloat()
            )
            // With marginStart 8 and paddingLeft 12, the backdrop is 28px wide, has 5px corners
            // and spans the full list height.
            canvas.drawRoundRect(backgroundRect, 5f, 5f, bgPaint)
        }

        val fixedView = getFixedView(parent)?:return
        // 绘制固定视图（动态计算位置）
        val left = parent.paddingLeft + marginStart
        val top = parent.paddingTop

        // Translating lets the view draw from its own 0,0 origin; restore keeps the shift from
        // affecting later drawing.
        canvas.save()
        canvas.translate(left.toFloat(), top.toFloat())
        fixedView.draw(canvas)
        canvas.restore()
    }

    private fun getFixedView(parent: RecyclerView): View? {
        // 确保视图已测量
        if(fixedView.width == 0 || fixedView.height == 0){
            // Measures and lays out only while the view has no size, so its size is fixed from
            // fixedViewWidth and the list height at first draw, and later height changes are not
            // picked up.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                fixedViewWidth,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                parent.height,
                View.MeasureSpec.EXACTLY
            )
            fixedView.measure(widthSpec, heightSpec)
            fixedView.layout(0, 0, fixedViewWidth, parent.height)
        }
        return fixedView
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only position 0 gets the gap; with width 60, marginStart 8 and marginEnd 4, a 72px gap
        // is left before the first item for the drawn view.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = fixedViewWidth +
                marginStart + marginEnd
        }
    }
}
