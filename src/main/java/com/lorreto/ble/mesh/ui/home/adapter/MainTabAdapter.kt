/*
 * Supplies a KDTabLayout with one colour-morphing text tab per entry in tabNames and one rounded
 * rectangle indicator, both coloured from the current theme's dynamic attributes. The layout reads
 * getTabCount, then calls createTab for each position and createIndicator for the indicator. Tab
 * clicks go back to the caller with the tab's position. When a double-click handler is given, each
 * tab reports single and double clicks separately; otherwise it reports plain clicks only.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.setSmartClickListener
import com.lorreto.common.kdtablayout.KDTabAdapter
import com.lorreto.common.kdtablayout.KDTabLayout
import com.lorreto.common.kdtablayout.widget.KDTab
import com.lorreto.common.kdtablayout.widget.KDTabIndicator
import com.lorreto.common.kdtablayout.widget.indicator.KDRecIndicator
import com.lorreto.common.kdtablayout.widget.tab.KDColorMorphingTextTab

class MainTabAdapter(
    private val context: Context,
    private val tabNames: List<String>,
    private val tabView: KDTabLayout,
    private val onTabClickListener: (position: Int) -> Unit,// Tab 单击拦截器
    private val onTabDoubleClickListener: ((position: Int) -> Unit)? = null,// Tab 双击拦截器
) : KDTabAdapter() {

    /**
     * The count follows tabNames, so createTab gets positions from 0 to tabNames.size minus one,
     * and an empty list gives no tabs.
     */
    override fun getTabCount(): Int {
        return tabNames.size
    }

    override fun createTab(position: Int): KDTab {
        val kdTab =
            KDColorMorphingTextTab(context, tabNames[position]).apply {
                // The value 18 is passed as a raw float with no dp conversion, unlike the
                // indicator height below.
                val size = 18
                setHorizontalPadding(size.toFloat())
                // 设置选择时的颜色
                setSelectedTextColor(this.context.findThemeDynamicColor(R.attr.dynamicSelectColor))
                // 设置正常时的颜色
                setNormalTextColor(this.context.findThemeDynamicColor(R.attr.dynamicTextColor))
                // 设置是否开启选定时字体加粗
                setSelectedBold(true)
                // The listener is chosen per tab. With a double-click handler,
                // setSmartClickListener gets both callbacks. Without one, a plain click listener
                // reports every click as a single click.
                if (null != onTabDoubleClickListener) {
                    setSmartClickListener(onSingleClick = {
                        onTabClickListener(position)
                    }, onDoubleClick = {
                        onTabDoubleClickListener.invoke(position)
                    })
                } else {
                    setOnClickListener {
                        onTabClickListener(position)
                    }
                }
            }
        return kdTab
    }

    /**
     * The indicator uses the same dynamicSelectColor attribute as the selected tab text, so the
     * two stay matched. Its height of 2 goes through dp2px, while the corner radius of 5 is passed
     * raw.
     */
    override fun createIndicator(): KDTabIndicator {
        val kdRecIndicator =
            KDRecIndicator(tabView).apply {
                // 设置指示器高度
                setIndicatorHeight(2F.dp2px().toFloat())
                // 设置指示器颜色
                setColor(context.findThemeDynamicColor(R.attr.dynamicSelectColor))
                //设置指示器圆角弧度
                setCornerRadius(5F)
                // 设置指示器模式
                setMode(2)
                // 设置指示器开始动画时的插值器
                startInterpolator = AccelerateInterpolator()
                // 设置指示器结束动画时的插值器
                endInterpolator = DecelerateInterpolator(2f)
            }
        return kdRecIndicator
    }

}
