package com.lorreto.ble.mesh.view2.customtablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.lorreto.ble.mesh.databinding.LayoutTabBinding

/**
 * A row of titled tabs over a ViewPager2, sliding sideways when wider than the view, with a line
 * under the selected tab. Tapping a tab turns the pager to its page (without the slide when
 * snapping) and tells the listener; the tab follows the pager's page.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    private val tabs = LinearLayout(context)
    private var viewPager: ViewPager2? = null
    private var listener: OnTabSelectListener? = null
    private var currentTab = 0
    private var snapOnTabClick = false
    private val indicator = Paint().apply { color = Color.parseColor("#4F8EF7") }
    private val indicatorHeight = 2 * resources.displayMetrics.density

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        setWillNotDraw(false)
        addView(tabs, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPagerByListTitle(pager: ViewPager2, titles: ArrayList<String>) {
        viewPager = pager
        tabs.removeAllViews()
        titles.forEachIndexed { i, title ->
            val tab = LayoutTabBinding.inflate(LayoutInflater.from(context), tabs, false)
            tab.tvTabTitle.text = title
            tab.rtvMsgTip.visibility = GONE
            tab.root.setOnClickListener {
                if (currentTab == i) listener?.onTabReselect(i) else {
                    pager.setCurrentItem(i, !snapOnTabClick)
                    listener?.onTabSelect(i)
                }
            }
            tabs.addView(tab.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
        select(pager.currentItem)
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    fun setCurrentTab(position: Int, smoothScroll: Boolean) {
        viewPager?.setCurrentItem(position, smoothScroll)
        select(position)
    }

    fun setSnapOnTabClick(snap: Boolean) {
        snapOnTabClick = snap
    }

    private fun select(position: Int) {
        if (position !in 0 until tabs.childCount) return
        currentTab = position
        for (i in 0 until tabs.childCount) tabs.getChildAt(i).isSelected = i == position
        val tab = tabs.getChildAt(position)
        post { smoothScrollTo(tab.left - (width - tab.width) / 2, 0) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = tabs.getChildAt(currentTab) ?: return
        canvas.drawRect(tab.left.toFloat(), height - indicatorHeight, tab.right.toFloat(), height.toFloat(), indicator)
    }
}
