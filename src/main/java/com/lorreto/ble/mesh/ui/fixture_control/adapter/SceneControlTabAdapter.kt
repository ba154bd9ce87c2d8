/*
 * Supplies the tabs and the indicator for a KDTabLayout that shows the titles of scene-control
 * modes. Each tab is a color-morphing text tab named from tabTitles, and clicking it reports that
 * tab's position to onTabClickListener. Colors come from theme attributes, so normal and selected
 * tabs follow the current theme. The indicator is a rounded rectangle in the theme selection
 * color. getTabCount reads tabTitles.size each time, so the count always matches the list.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.isTablet
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.fixture_control.bean.ModeTitleBean
import com.lorreto.common.kdtablayout.KDTabAdapter
import com.lorreto.common.kdtablayout.KDTabLayout
import com.lorreto.common.kdtablayout.widget.KDTab
import com.lorreto.common.kdtablayout.widget.KDTabIndicator
import com.lorreto.common.kdtablayout.widget.indicator.KDRecIndicator
import com.lorreto.common.kdtablayout.widget.tab.KDColorMorphingTextTab

/**
 * 场景控制的TAB Adapter
 */
class SceneControlTabAdapter(
    private val context: Context,
    private val tabTitles: MutableList<ModeTitleBean>,
    private val tabView: KDTabLayout,
    private val fromDiagram: Boolean = false,
    private val onTabClickListener: (Int) -> Unit
) : KDTabAdapter() {


    /**
     * The position must be a valid index into tabTitles.
     */
    override fun createTab(position: Int): KDTab {
        val name = tabTitles[position].name
        // On phones the text grows from 14 to 15 when a tab is selected; on tablets both sizes are
        // 16, so the size does not change.
        val size = if (isTablet) 16f else 14f
        val sizeS = if (isTablet) 16f else 15f

        //Tab左右的间距，点插图，进入灯光控制的，为12；
        val horizontalPadding = if (fromDiagram) 12f else 18f
        return KDColorMorphingTextTab(context, name).apply {
            setHorizontalPadding(horizontalPadding)
            setSelectedTextColor(context.findThemeDynamicColor(R.attr.dynamicSelectColor))
            setNormalTextColor(context.findThemeDynamicColor(R.attr.dynamicTextColor))
            setNormalTextSize(size)
            setSelectedTextSize(sizeS)
            setSelectedBold(false)
            // The click handler keeps the position the tab was created with and passes it to the
            // callback.
            setOnClickListener { onTabClickListener.invoke(position) }
        }
    }

    override fun createIndicator(): KDTabIndicator {
        return KDRecIndicator(tabView).apply {
            // The height is converted from 2dp to pixels, while the corner radius below is passed
            // as a raw 5f.
            setIndicatorHeight(2f.dp2px().toFloat())
            setColor(context.findThemeDynamicColor(R.attr.dynamicSelectColor))
            setCornerRadius(5f)
            setMode(2)
            // The indicator moves with an accelerating start and a decelerating end, using a
            // deceleration factor of 2.
            setStartInterpolator(AccelerateInterpolator())
            setEndInterpolator(DecelerateInterpolator(2f))
        }
    }

    override fun getTabCount(): Int = tabTitles.size

}
