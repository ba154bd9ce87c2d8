/*
 * Draws classify titles in the device-add list, using the adapter's expanded node list as the
 * source for every position lookup. getItemOffsets reserves space above the first item of each
 * named classify. onDraw paints that item's title into the reserved space. onDrawOver then paints
 * a black band with the title of the first visible child's classify at the top of the list, above
 * the children. Group boundaries are found by comparing the classifyName of neighbouring
 * positions.
 */
package com.lorreto.ble.mesh.uipad.diagram.deviceadd

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.uipad.diagram.impl.PadBaseClassifyImpl

/**
 * <pre>
 *     desc   : 添加设备的头的分组标题
 * </pre>
 */
class DeviceItemDecoration(private val adapter: PadDevicesAddAdapter, titleTextSize: Float) :
    RecyclerView.ItemDecoration() {
    private val TAG = "decoration"

    companion object {
        //分组标题高度
        private const val DECORA_ITEM_TOP = 80

        //标题左边的padding left
        private const val TEXT_PADDING_LEFT = 20
    }

    //背景画笔
    private val mBackGroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //背景画笔-用于一直显示在最上方的item装饰物
    private val mBackGroundPaintOver: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //文字的画笔
    private val mTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //绘制文字的Y轴坐标，这样文字才能绘制在中间
    private var mTextCenterY: Float = 0F

    /**
     * The inline header paint is transparent, so only its white text shows over the list. The
     * pinned header uses a solid black band.
     */
    init {
        mBackGroundPaint.color = Color.TRANSPARENT
        mBackGroundPaintOver.color = Color.BLACK
        mTextPaint.color = Color.WHITE
        mTextPaint.textSize = titleTextSize
        //计算绘制文字的坐标
        mTextCenterY =
            (mTextPaint.fontMetrics.run { top + bottom }) / 2
    }

    /**
     * For each visible child that starts a non-blank classify, the title is drawn in the area
     * above the child's top edge. That area was reserved by getItemOffsets.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // 获取子View的数量
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            //获取 adapter 的position
            val adapterPos = parent.getChildAdapterPosition(child)
            // Positions outside the expanded list, such as the -1 returned for a view being
            // removed, are skipped.
            if (adapterPos < 0 || adapterPos >= adapter.getAllExpandNodes().size) {
                continue
            }
            val node = adapter.getAllExpandNodes()[adapterPos]
            if (node.item is PadBaseClassifyImpl) {
                val item = node.item as PadBaseClassifyImpl
                logD(
                    TAG,
                    "item.classifyName:${item.classifyName}"
                )
                //判断是否为分类组的头部和标题是否不为空
                if (isFirstInClassify(adapterPos) && item.classifyName.isNotBlank()) {
                    //左边距
                    val left = parent.paddingLeft
                    // The header band is always 80 px tall, ending at the child's top edge.
                    val top = child.top - DECORA_ITEM_TOP
                    val right = parent.right - parent.paddingRight
                    val bottom = child.top
                    c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mBackGroundPaint)
                    drawText(c, parent.paddingLeft, top, bottom, item.classifyName)
                }
            }
        }
    }

    /** Draw the classify title text vertically centered between [top] and [bottom] */
    private fun drawText(
        canvas: Canvas,
        left: Int,
        top: Int,
        bottom: Int,
        text: String
    ) {
        // calculate the x,y coordinates of text
        canvas.drawText(
            text,
            left.toFloat() + TEXT_PADDING_LEFT,
            ((top + bottom) / 2.0f - mTextCenterY), mTextPaint
        )
    }

    /**
     * Only the first item of a non-blank classify gets a top offset.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        var adapterPos = parent.getChildAdapterPosition(view)
        if (adapterPos < 0 || adapterPos >= adapter.getAllExpandNodes().size) {
            return
        }
        val node = adapter.getAllExpandNodes()[adapterPos]
        if (node.item is PadBaseClassifyImpl) {
            val item = node.item as PadBaseClassifyImpl
            //如果name为空的话就没有添加头部
            if (isFirstInClassify(adapterPos) && item.classifyName.isNotBlank()) {
                //如果上一个分组没有头部，那高度的我们可以变小点
                if (getClassifyName(--adapterPos).isBlank()) {
                    outRect.top = DECORA_ITEM_TOP / 2
                } else {
                    outRect.top = 70
                }
            }
        }
    }

    /**
     * 根据item的位置判断
     * 它是否是属于某个分组的第一个节点 (item),
     * true 第一个item， false 不是分组的第一个item
     */
    private fun isFirstInClassify(pos: Int): Boolean {
        // Position 0 always returns false, so the first item gets no inline header or offset. For
        // names A, A, B, only position 2 returns true.
        if (pos == 0) return false
        //分组的名字来判断是否属于同一个分组
        val preGroup = getClassifyName(pos - 1)
        val group = getClassifyName(pos)
        return preGroup != group && group.isNotBlank()
    }

    /**
     * 获得分组名字，
     * 用分组的名字来判断是否属于同一个分组
     *
     * @param pos adapter 的 position
     * @return classifyName
     */
    private fun getClassifyName(pos: Int): String {
        // Items that are not PadBaseClassifyImpl count as a blank name. isFirstInClassify
        // therefore never marks them as a group start.
        val node = adapter.getAllExpandNodes()[pos]
        return when (node.item) {
            is PadBaseClassifyImpl -> {
                (node.item as PadBaseClassifyImpl).classifyName
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Drawn after the children, so the band covers them. It uses the classify of child 0 whether
     * or not its name is blank, and draws nothing when that item is not a PadBaseClassifyImpl.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childAdapterPos = parent.getChildAdapterPosition(parent.getChildAt(0))
        if (childAdapterPos < 0 || childAdapterPos >= adapter.getAllExpandNodes().size) {
            return
        }
        val node = adapter.getAllExpandNodes()[childAdapterPos]
        if (node.item is PadBaseClassifyImpl) {
            val item = node.item as PadBaseClassifyImpl
            //左边距
            val left = parent.paddingLeft
            val top = parent.paddingTop
            val right = parent.right - parent.paddingRight
            val bottom = parent.paddingTop + DECORA_ITEM_TOP
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mBackGroundPaintOver)
            drawText(c, parent.paddingLeft, top, bottom, item.classifyName)
        } else {
            logD(TAG, "item is not PadBaseClassifyImpl")
        }

    }
}
