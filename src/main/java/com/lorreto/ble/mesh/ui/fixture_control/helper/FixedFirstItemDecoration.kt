/*
 * Once a LinearLayoutManager list has scrolled so that item 0 is no longer visible, draws a
 * rounded panel over the list's left edge, with a blurred shadow and the centred showName text.
 * Every frame that draws the panel also rebuilds stickyRegion from the panel shape and sets
 * showStickyItem. The touch listener from attachToRecyclerViewTouchEvent reads those two values to
 * claim presses inside the panel, smooth-scroll to position 0 and notify the listener. Because the
 * region and flag change only in onDrawOver, touch handling follows the most recently drawn frame.
 */
package com.lorreto.ble.mesh.ui.fixture_control.helper

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.getDp

/**
 * 列表滚动后在左侧绘制固定的首项，点击后回到第一个
 */
class FixedFirstItemDecoration(private val context: Context) :
        RecyclerView.ItemDecoration() {
    /**
     * Resolved from the theme once at construction, so later theme changes are not picked up.
     */
    private val mStickyPaintNormalColor: Int =
            findThemeDynamicColor(context,R.attr.dynamicMarkedCardColor)
    private val mStickyPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = mStickyPaintNormalColor
    }

    private val mStickyTitlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = findThemeDynamicColor(context,R.attr.dynamicTitleTextColor)
        // Text size is 26 converted through getDp.
        textSize = 26f.getDp()
    }
    private var mActionListener: ActionListener? = null
    /**
     * Tablets read the size_p dimensions, other devices the plain ones.
     */
    private val cornerRadius = if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p6)
    else context.resources.getDimension(R.dimen.size6)
    /**
     * Panel width in pixels, and also the width the title is centred within.
     */
    val fixedItemWidth =
            if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p40) else
                context.resources.getDimension(R.dimen.size40)
    /**
     * Written only by onDrawOver; the touch listener checks it so a hidden panel ignores touches.
     */
    var showStickyItem = false
        private set

    private val mStickyPath = Path()
    /**
     * Reused across frames; setPath replaces its contents. It is not cleared when the panel hides,
     * which is why the flag also gates touches.
     */
    private val mStickyRegion = Region()

    val stickyRegion: Region
        get() = mStickyRegion

    /**
     * Empty until setShowName is called, in which case no text is drawn.
     */
    private var showName = ""

    fun setShowName(showName: String) {
        this.showName = showName
    }

    fun attachToRecyclerViewTouchEvent(
        recyclerView: RecyclerView
    ) {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                // Intercepting the DOWN sends the rest of the gesture to onTouchEvent below, so
                // the list neither scrolls nor clicks items under the panel.
                return e.action == MotionEvent.ACTION_DOWN &&
                        mStickyRegion.contains(e.x.toInt(), e.y.toInt()) && showStickyItem
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                if (e.action == MotionEvent.ACTION_UP &&
                    mStickyRegion.contains(e.x.toInt(), e.y.toInt()) && showStickyItem) {
                    // Scrolls the list passed to attachToRecyclerViewTouchEvent, then notifies the
                    // listener once per qualifying UP.
                    recyclerView.smoothScrollToPosition(0)
                    mActionListener?.onScrollToFirst()
                }
            }
        })
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // With any other layout manager this returns early, drawing nothing and leaving
        // showStickyItem as it was.
        val mTopChildPosition = (parent.layoutManager as? LinearLayoutManager)
            ?.findFirstVisibleItemPosition() ?: return
        // NO_POSITION occurs, for example, when the list has no items.
        if (mTopChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        // A value above 0 means item 0 is entirely out of view; a partly visible item 0 keeps the
        // panel hidden.
        if (mTopChildPosition > 0) {
            val stickyRect = RectF(
                0f, 0f, fixedItemWidth, parent.height.toFloat()
            )

            mStickyPath.reset()
            mStickyPath.addRoundRect(
                stickyRect,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
            // Clipping to the whole list makes the touch region the rounded panel, limited to the
            // list's bounds.
            mStickyRegion.setPath(
                mStickyPath,
                Region(
                    0,
                    0,
                    parent.width,
                    parent.height
                )
            )

            //绘制背景
            canvas.drawRoundRect(stickyRect, cornerRadius, cornerRadius, mStickyPaint)

            //绘制模糊阴影
            mStickyPaint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
            // With fixedItemWidth 120, this spans x 40 to 132, so the blur covers the right
            // two-thirds and spills 12 px past the panel's edge.
            val borderRect = RectF(
                stickyRect.right / 3, stickyRect.top, stickyRect.right + 12f, stickyRect.bottom
            )
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, mStickyPaint)
            // Clearing the filter keeps the next frame's background draw sharp, since both draws
            // share one paint.
            mStickyPaint.maskFilter = null


            //测量文字
            val rect = Rect()
            mStickyTitlePaint.getTextBounds(showName, 0, showName.length, rect)
            val textWidth = rect.width()
            val textHeight = rect.height()

            //绘制文字
            canvas.drawText(
                showName,
                (fixedItemWidth - textWidth) / 2f,
                (parent.height + textHeight) / 2f,
                mStickyTitlePaint
            )

            showStickyItem = true
        } else {
            showStickyItem = false
        }
    }

    /**
     * Adds no offsets, so the panel overlays the list's leftmost items rather than pushing them
     * aside.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
    }

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    interface ActionListener {
        fun onScrollToFirst()
    }
}
