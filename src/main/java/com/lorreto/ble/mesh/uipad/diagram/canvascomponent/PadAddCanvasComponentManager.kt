/*
 * Builds the panel for picking canvas components by creating six PadComponentFragment pages, one
 * per element type. The pages go into a ViewPager2 with swiping turned off, and a
 * TabLayoutMediator links that pager to a tab strip whose tabs are custom TextViews. Whenever a
 * page is selected, the shared PadDiagramViewModel receives a reset signal and its pending element
 * info is cleared. switchTab maps an element type to its tab index. destroy undoes the callback
 * registration and mediator attachment done in init.
 */
package com.lorreto.ble.mesh.uipad.diagram.canvascomponent

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadLayoutDiagramComponentBinding
import com.lorreto.ble.mesh.ui.diagrams.adapter.FragmentViewPagerAdapter
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PadAddCanvasComponentManager(
    private val activity: FragmentActivity,
    private val binding: PadLayoutDiagramComponentBinding,
    private val viewModel: PadDiagramViewModel,
    private val hidePanel: () -> Unit
) {

    /**
     * Pages in tab order: each index must match the title at the same index in tabs and the index
     * switchTab returns for that page's type.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Text colours for selected and unselected tabs, combined into the ColorStateList built for
     * each tab.
     */
    private val activeColor = Color.parseColor("#FFFFFF")
    private val normalColor = Color.parseColor("#837B98")
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Fires on every selection change, whether from a tab tap or from switchTab, and sets
            // the LiveData values synchronously.
            viewModel.resetComponentFragmentStateLiveData.value = Unit
            viewModel.updatePendingElementInfoLiveData.value = null
        }
    }
    /**
     * Kept so destroy can detach it later.
     */
    private var mediator: TabLayoutMediator? = null

    init {
        binding.ivBack.setOnClickListener(object : View.OnClickListener {
            // Updated even when a click is ignored, so rapid taps keep extending the quiet period:
            // taps at 0, 800 and 1600 ms let only the first one through, because each later gap is
            // 800 ms.
            private var lastClick = 0L
            override fun onClick(v: View) {
                val cost = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                // ignore clicks within one second of the previous one
                if (cost < 1000L) {
                    return
                }
                hidePanel()
            }
        })
        // 类型
        val tabs = ArrayList<String>()
        tabs.add(activity.getString(R.string.pad_diagram_act_word1))
        tabs.add(activity.getString(R.string.pad_diagram_act_word2))
        tabs.add(activity.getString(R.string.pad_diagram_act_word3))
        tabs.add(activity.getString(R.string.pad_diagram_act_word4))
        tabs.add(activity.getString(R.string.pad_diagram_act_word5))
        tabs.add(activity.getString(R.string.pad_diagram_act_word6))
        // Cleared first so the list holds exactly the six pages added below.
        fragmentList.clear()
        fragmentList.add(PadComponentFragment.newInstance(ComponentModel.ELEMENT_TYPE_SCENE))
        fragmentList.add(PadComponentFragment.newInstance(ComponentModel.ELEMENT_TYPE_PROP))
        fragmentList.add(PadComponentFragment.newInstance(ComponentModel.ELEMENT_TYPE_CHARACTER))
        fragmentList.add(PadComponentFragment.newInstance(ComponentModel.ELEMENT_TYPE_LIGHTING))
        fragmentList.add(PadComponentFragment.newInstance(ComponentModel.ELEMENT_TYPE_ACCESSORY))
        fragmentList.add(PadComponentFragment.newInstance(ComponentModel.ELEMENT_TYPE_CAMERA))
        val adapter = FragmentViewPagerAdapter(activity, fragmentList)
        binding.viewPager.setAdapter(adapter)
        // With swiping off, pages change only through tab taps or switchTab.
        binding.viewPager.isUserInputEnabled = false
        // The two flags turn on tab refresh when the adapter's data changes and turn off smooth
        // scrolling when a tab is tapped.
        mediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager, true, false,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(
                    tab: TabLayout.Tab,
                    position: Int
                ) {
                    val textView = TextView(activity)
                    textView.setLayoutParams(
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    // The selected state maps to activeColor, while the empty state set matches
                    // every state and so must come last to act as the fallback to normalColor.
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                        ), intArrayOf(activeColor, normalColor)
                    )
                    textView.text = tabs[position]
                    textView.textSize = 15f
                    textView.gravity = Gravity.CENTER
                    textView.setTextColor(colorStateList)
                    tab.customView = textView
                }
            }
        )
        // Attaching fills the tab strip, calling onConfigureTab once per page.
        mediator?.attach()
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    fun switchTab(elementType: Int) {
        // Unknown types fall back to the first tab; for example ELEMENT_TYPE_LIGHTING gives 3 and
        // any unlisted value gives 0.
        val index =
            if (elementType == ComponentModel.ELEMENT_TYPE_SCENE) {
                0
            } else if (elementType == ComponentModel.ELEMENT_TYPE_PROP) {
                1
            } else if (elementType == ComponentModel.ELEMENT_TYPE_CHARACTER) {
                2
            } else if (elementType == ComponentModel.ELEMENT_TYPE_LIGHTING) {
                3
            } else if (elementType == ComponentModel.ELEMENT_TYPE_ACCESSORY) {
                4
            } else if (elementType == ComponentModel.ELEMENT_TYPE_CAMERA) {
                5
            } else {
                0
            }
        // Selection is deferred to the pager's message queue rather than run inline; if it changes
        // the tab, the mediator moves the pager, which fires onPageSelected.
        binding.viewPager.post {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index))
        }
    }

    fun destroy() {
        // Must pair with the registration in init; the manager is not reusable after this call.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        mediator?.detach()
    }

}
