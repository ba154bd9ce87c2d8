/*
 * Scroll container that makes the content layout scroll fully out of view before the nested list
 * receives vertical scrolling. After inflation it looks up the list and the content layout. Each
 * measure pass sets the list's height to this view's height and records the content layout's
 * measured height in contentHeight. onNestedPreScroll compares the scroll offset with that height
 * to decide how much of each scroll it consumes itself. It can also release all Jzvd videos,
 * depending on MineApp.currentVideoPosition.
 */
package com.lorreto.ble.mesh.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R

class MyScrollView : NestedScrollView {

    private var mContext: Context
    /**
     * Updated by every onMeasure; while scrollY is below this value, this view consumes nested
     * scrolling.
     */
    private var contentHeight: Int = 0

    private lateinit var contentTv: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private var linLayout: LinearLayout? = null

    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
    }

    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs) {
        this.mContext = mContext
    }

    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(mContext, attrs, defStyleAttr) {
        this.mContext = mContext
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        recyclerView = findViewById(R.id.rv_video_list)
        contentTv = findViewById(R.id.ly_content)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 列表高度设为本视图的测量高度
        val param = recyclerView.layoutParams as LinearLayout.LayoutParams
        // super.onMeasure has not run yet, so measuredHeight here still holds the previous pass's
        // value.
        param.height = measuredHeight

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 取出内容的高度
        contentHeight = contentTv.measuredHeight
    }

    /**
     * Once scrollY reaches contentHeight, nothing is consumed, so the list scrolls first in both
     * directions.
     */
    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        var dy = dy
        // 内容尚未完全滚出时，由本视图先消费滚动
        if (scrollY < contentHeight) {
            // Example: with contentHeight 300 and scrollY 100, dy 50 fits (150 ≤ 300), so all 50
            // is consumed here.
            if (scrollY + dy <= contentHeight) {
                // 拦截处理滚动
                scrollBy(0, dy)
                consumed[1] = dy
                // At the top and scrolling up, the movement is also offered to this view's own
                // nested-scroll parent.
                if (scrollY == 0 && dy < 0) {
                    super.onNestedPreScroll(target, dx, dy, consumed, type)
                }
                if (MineApp.currentVideoPosition == 1 && scrollY == 0
                    || MineApp.currentVideoPosition == 2 && dy < 0) {
                    Jzvd.releaseAllVideos()
                }
            } else if (scrollY + dy > contentHeight) {
                //  拦截处理直接滚动到合适距离
                dy = contentHeight - scrollY
                // Example: with scrollY 250, contentHeight 300 and dy 80, only 50 is scrolled and
                // consumed, and the other 30 goes to the list.
                scrollBy(0, dy)
                consumed[1] = dy
            }
        }
    }
}
