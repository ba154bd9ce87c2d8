/*
 * Keeps the first adapter item visible as a fixed column on the left of a RecyclerView.
 * getItemOffsets pushes the real item at position 0 to the right by fixedWidth. On every frame,
 * onDrawOver paints a separately created copy of item 0 into that strip, on top of the list. The
 * copy is built, bound, measured and laid out on the first draw, and cached in fixedView for later
 * draws.
 */
package com.lorreto.common.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * 固定RecyclerView的第一项的ItemDecoration
 * @param fixedWidth 绘制到左边的宽度
 * @param adapter 列表的adapter
 */
class FixedFirstItemDecoration(
    private val fixedWidth: Int,
    private val adapter: RecyclerView.Adapter<*>
): RecyclerView.ItemDecoration() {
    /**
     * Cached copy of item 0, built on the first draw that can create it and reused afterwards.
     */
    private var fixedView: View? = null

    /**
     * Runs after the children are drawn, so the copy covers any list content that scrolls under
     * the strip. The canvas is shifted by the left padding, clamped at 0; for example, paddingLeft
     * 16 and fixedWidth 120 paint the column from x 16 to 136.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        //如果适配器中没有数据，不绘制第一项
        if (adapter.itemCount == 0) return

        //获取固定列的视图
        val fixedView = getFixedView(parent) ?: return

        // 防止RecyclerView的padding问题
        val dx = max(0, parent.paddingLeft)

        //保存画布的状态（方便画笔的恢复）
        c.save()
        //平移画布到指定的位置，平移受padding的影响
        c.translate(dx.toFloat(), 0f)
        //绘制第一项
        fixedView.draw(c)
        //恢复画布
        c.restore()
    }

    private fun getFixedView(parent: RecyclerView): View? {
        // The holder is created by the RecyclerView's current adapter, while the view type comes
        // from the constructor adapter. If the RecyclerView has no adapter, the holder is null,
        // nothing is cached, and the next draw tries again.
        if (fixedView == null) {
            //获取第一项的viewHolder，并且绑定数据
            val holder: RecyclerView.ViewHolder? = parent.adapter?.createViewHolder(
                parent,
                //以第一项为准
                adapter.getItemViewType(0)
            )?.also { holder ->
                //以第一项为准
                (parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?)?.bindViewHolder(
                    holder, 0
                )
            }

            holder?.let {
                val itemView = it.itemView
                // 这里测量第一项的itemView，使用RecyclerView的高度，如果有需要就使用自己指定的固定高度
                itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(fixedWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.EXACTLY)
                )
                // The size is fixed at fixedWidth by the parent's height as read during this first
                // build.
                itemView.layout(0, 0, fixedWidth, parent.height)
                fixedView = itemView
            }
        }
        return fixedView
    }

    override fun getItemOffsets(
        outRect: Rect, 
        view: View, 
        parent: RecyclerView, 
        state: RecyclerView.State
    ) {
        // Only adapter position 0 gets the left inset; other positions, including views reported
        // as NO_POSITION, keep the default offsets.
        super.getItemOffsets(outRect, view, parent, state)
        // 获取当前View的位置
        val position: Int = parent.getChildAdapterPosition(view)
        //获取recyclerView的第一项，使第一项空出来，让出相应的位置
        if (position == 0) { //跳过绘制，给adapter第一项留出空位
            // 这里固定宽度是具体值
            outRect.left = fixedWidth
        }
    }
}
