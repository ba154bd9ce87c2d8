/*
 * Shows a page that slides up from the bottom and lists the diagram components of one element
 * type, chosen by the "componentType" intent extra. initView builds one DiagramComponentFragment
 * page per entry and hands them to a pager adapter. For lighting and accessory types it also
 * builds a matching list of tab titles. In that case a TabLayoutMediator links the tab strip to
 * the pager and draws each tab as a TextView whose color follows its selected state, and onDestroy
 * detaches the mediator.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.getAppInstance
import com.lorreto.ble.mesh.databinding.ActivityDiagramsCanvasComponentBinding
import com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter as FragmentViewPagerAdapter
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.fragment.DiagramComponentFragment
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.VMScope
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.injectViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

@Deprecated(message = "弃用，暂留")
class CanvasComponentActivity : BaseDiagramActivity<ActivityDiagramsCanvasComponentBinding>() {

    /**
     * Filled by injectViewModel(this) at the start of initView; as a lateinit property, reading it
     * before that throws UninitializedPropertyAccessException.
     */
    @VMScope(scopeName = "DIAGRAM_VIEW_MODEL")
    lateinit var viewModel: DiagramsViewModel

    // 在 Activity 中添加 mediator 变量，存储创建的 TabLayoutMediator 实例
    private var mediator: TabLayoutMediator? = null

    /**
     * Text colors for a selected tab (activeColor) and every other tab (normalColor), combined
     * into a ColorStateList in onConfigureTab.
     */
    private val activeColor = Color.parseColor("#000000")
    private val normalColor = Color.parseColor("#666666")

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {

        }
    }

    // 在activity启动时加载动画
    override fun onCreate(savedInstanceState: Bundle?) {
        // The exit argument of 0 gives the outgoing activity no animation while this page slides
        // in from the bottom.
        overridePendingTransition(R.anim.diagram_component_activity_bottom_in, 0)
        super.onCreate(savedInstanceState)
    }

    // 在activity关闭时加载动画
    override fun finish() {
        super.finish()
        // Called after super.finish() so the bottom-out animation applies to this closing
        // transition.
        overridePendingTransition(0, R.anim.diagram_component_activity_bottom_out)
    }

    override fun initView() {
        injectViewModel(this)
        val lang = getAppInstance().currentLanguage()
        vBind.ivClosePage.setOnClickListener {
            finish()
        }
        // With no extra the lighting layout is used; a value that matches no branch leaves the
        // title unset, the tabs hidden and the page list empty.
        val componentType = intent.getIntExtra("componentType", ElementType.LIGHTING.value)
        val tabData = arrayListOf<String>()
        val fragments = arrayListOf<DiagramComponentFragment>()
        // In the tabbed branches, tabData and fragments grow in step: index 0 is the page built
        // with the third argument true under the diagram_canvas_component_word1 title, then one
        // page per brand or series, so three lighting brands give four tabs and four pages.
        when (componentType) {
            ElementType.SCENE.value -> {
                vBind.tvPageTitle.text = getString(R.string.diagram_element_type_name1)
                fragments.add(DiagramComponentFragment.newInstance(ElementType.SCENE.value))
            }

            ElementType.PROP.value -> {
                vBind.tvPageTitle.text = getString(R.string.diagram_element_type_name2)
                fragments.add(DiagramComponentFragment.newInstance(ElementType.PROP.value))
            }

            ElementType.CHARACTER.value -> {
                vBind.tvPageTitle.text = getString(R.string.diagram_element_type_name3)
                fragments.add(DiagramComponentFragment.newInstance(ElementType.CHARACTER.value))
            }

            ElementType.LIGHTING.value -> {
                vBind.tvPageTitle.text = getString(R.string.diagram_element_type_name4)
                vBind.tabLayout.visibility = View.VISIBLE
                val tabTitle = getString(R.string.diagram_canvas_component_word1)
                tabData.add(tabTitle)
                fragments.add(DiagramComponentFragment.newInstance(componentType, null, true))
                ComponentModel.lightingBrands.forEach {
                    // A brand with no name for the current language gets an empty title rather
                    // than being skipped, which keeps titles aligned with pages.
                    val tabName = it.name.getByLanguage(lang!!) ?: ""
                    tabData.add(tabName)
                    fragments.add(DiagramComponentFragment.newInstance(ElementType.LIGHTING.value, it.code))
                }
            }

            ElementType.ACCESSORY.value -> {
                vBind.tvPageTitle.text = getString(R.string.diagram_element_type_name5)
                vBind.tabLayout.visibility = View.VISIBLE
                val tabTitle = getString(R.string.diagram_canvas_component_word1)
                tabData.add(tabTitle)
                fragments.add(DiagramComponentFragment.newInstance(componentType, null, true))
                ComponentModel.accessorySeries.forEach {
                    val tabName = it.name.getByLanguage(lang!!) ?: ""
                    tabData.add(tabName)
                    fragments.add(DiagramComponentFragment.newInstance(ElementType.ACCESSORY.value, it.code))
                }
            }

            ElementType.CAMERA.value -> {
                vBind.tvPageTitle.text = getString(R.string.diagram_element_type_name6)
                fragments.add(DiagramComponentFragment.newInstance(ElementType.CAMERA.value))
            }
        }

        val adapter = FragmentViewPagerAdapter(this, fragments)
        vBind.viewPager.adapter = adapter

        // Only the lighting and accessory branches above make the tab strip visible, so every
        // other type shows its single page with no tabs.
        if (vBind.tabLayout.visibility == View.VISIBLE) {
            // TabLayout 和 ViewPager2 关联 , 通过 TabLayoutMediator 进行关联
            mediator = TabLayoutMediator(vBind.tabLayout, vBind.viewPager,
                object : TabLayoutMediator.TabConfigurationStrategy {
                    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                        val textView = TextView(this@CanvasComponentActivity)
                        // ColorStateList takes the first state set that matches, and an empty set
                        // matches everything, so the selected entry must come before the default
                        // one.
                        val states = arrayOf(
                            intArrayOf(android.R.attr.state_selected), // 选中状态
                            intArrayOf() // 默认状态
                        )
                        val colors = intArrayOf(activeColor, normalColor)
                        val colorStateList = ColorStateList(states, colors)
                        // Indexes tabData by pager position, which depends on tabData holding one
                        // title per fragment.
                        textView.text = tabData[position]
                        textView.textSize = 16f
                        textView.gravity = Gravity.CENTER
                        textView.setTextColor(colorStateList)
                        tab.customView = textView // 设置自定义标题
                    }
                })
            // 默认情况下，关联后 TabLayoutMediator 不会进行自动关联, 调用 attach() 方法完成关联
            mediator?.attach()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching unhooks the mediator from the tab layout and the pager; it is null for types
        // that never showed tabs.
        mediator?.detach()
    }

    /**
     * Supplies the binding whose views initView reaches through vBind.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityDiagramsCanvasComponentBinding {
        return ActivityDiagramsCanvasComponentBinding.inflate(inflater)
    }

}
