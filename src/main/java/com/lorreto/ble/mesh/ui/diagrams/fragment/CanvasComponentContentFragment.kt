/*
 * Shows a grid of canvas components for one element type and passes the user's picks to a shared
 * DiagramsViewModel. The element type comes from the fragment arguments. initEventAndData sizes
 * the grid, builds the adapter and fills it from ComponentModel lists. For lighting and accessory
 * types it also builds a tab row, and tapping a tab reloads the grid for that brand or series
 * code. A tap on a component either toggles it in the view model's selection set when multi-select
 * is on, or publishes it as the single choice. initObserver uses the lateinit adapter, so
 * initEventAndData must run before it.
 */
package com.lorreto.ble.mesh.ui.diagrams.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentCanvasComponentContentBinding
import com.lorreto.ble.mesh.getAppInstance
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.diagrams.adapter.CanvasComponentContentAdapter
import com.lorreto.ble.mesh.ui.diagrams.bean.CanvasComponentMultiItemEntity
import com.lorreto.ble.mesh.ui.diagrams.bean.ComponentClassBean
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.VMScope
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.injectViewModel
import com.lorreto.common.kdtablayout.KDTabAdapter
import com.lorreto.common.kdtablayout.widget.KDTab
import com.lorreto.common.kdtablayout.widget.KDTabIndicator
import com.lorreto.common.kdtablayout.widget.indicator.KDRecIndicator
import com.lorreto.common.kdtablayout.widget.tab.KDColorClipTextTab

class CanvasComponentContentFragment : BaseVBFragment<FragmentCanvasComponentContentBinding>() {
    /**
     * Column count of the grid, set again in initEventAndData. Series header rows also use it as
     * their span size, so a header fills a whole row.
     */
    private var spanCount = 5
    @VMScope(scopeName = "DIAGRAM_VIEW_MODEL")
    lateinit var diagramsVM: DiagramsViewModel
    private lateinit var canvasComponentContentAdapter: CanvasComponentContentAdapter
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCanvasComponentContentBinding {
        return FragmentCanvasComponentContentBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        injectViewModel()
        // With no arguments the type is 0. If the type matches none of the when branches below,
        // the grid stays empty and no tab row is built.
        val componentType: Int = arguments?.getInt(ARG_COMPONENT_TYPE)?:0
        // Tablets get the size_p30 side margins and 3 columns; phones get the sizes30 margins and
        // 5 columns.
        spanCount = if(MineApp.isTablet){
            vBind.rv.updateLayoutParams {
                if (this is ViewGroup.MarginLayoutParams) {
                    leftMargin = resources.getDimension(R.dimen.size_p30).toInt()
                    rightMargin = resources.getDimension(R.dimen.size_p30).toInt()
                }
            }
            3
        }else{
            vBind.rv.updateLayoutParams {
                if (this is ViewGroup.MarginLayoutParams) {
                    leftMargin = resources.getDimension(R.dimen.sizes30).toInt()
                    rightMargin = resources.getDimension(R.dimen.sizes30).toInt()
                }
            }
            5
        }
        vBind.rv.layoutManager = GridLayoutManager(context, spanCount)
        canvasComponentContentAdapter = CanvasComponentContentAdapter(diagramsVM)
        //禁用掉change动画
        vBind.rv.itemAnimator = null
        // Each entity carries its own span size. Component cells use 1, so a phone row holds 5 of
        // them. Lighting series headers use spanCount, so each header takes a full row.
        canvasComponentContentAdapter.setGridSpanSizeLookup { _, _, position ->
            canvasComponentContentAdapter.data[position].spanSize
        }
        canvasComponentContentAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as CanvasComponentMultiItemEntity
            val bean = data.data
            // Only DiagramsComponentBean rows react to a tap; any other row, such as a lighting
            // series header, ignores it.
            if (bean is DiagramsComponentBean) {
                if (diagramsVM.openComponentMultiSelect) {
                    // 多选模式下，缓存选择的画布组件
                    if (diagramsVM.selectComponentSet.contains(bean))
                        diagramsVM.selectComponentSet.remove(bean)
                    else
                        diagramsVM.selectComponentSet.add(bean)
                    // After the set is toggled, observers get both an update signal and the new
                    // empty or non-empty state. The tapped row is then rebound with a payload,
                    // which allows a partial bind.
                    diagramsVM.selectComponentSetUpdatedLiveData.send(Unit)
                    diagramsVM.isSelectComponentSetEmpty.send(diagramsVM.selectComponentSet.isEmpty())
                    adapter.notifyItemChanged(position, "")
                } else {
                    // Single-pick mode stores the component as current and publishes it as a
                    // one-element list. On phones the enclosing DialogFragment, if there is one,
                    // is dismissed; on tablets the picker stays open.
                    diagramsVM.mCurrentComponent = bean
                    diagramsVM.chooseComponentLiveData.value = mutableListOf(bean)
                    if (!MineApp.isTablet) {
                        (this.parentFragment as? DialogFragment)?.dismiss()
                    }
                }
            }
        }
        vBind.rv.adapter = canvasComponentContentAdapter
        val currentLanguage = getAppInstance().currentLanguage()

        val tabList = mutableListOf<ComponentClassBean>()
        // Scene, prop, character and camera types fill the grid directly, with every component as
        // item type 2 and span 1. Lighting and accessory types fill tabList instead and load the
        // first tab's code, so their grid stays empty when the tab source is empty.
        when (componentType) {
            ElementType.SCENE.value -> {
                canvasComponentContentAdapter.setList(ComponentModel.sceneComponents.map {
                    CanvasComponentMultiItemEntity(2, it, 1)
                })
            }
            ElementType.PROP.value -> {
                canvasComponentContentAdapter.setList(ComponentModel.propComponents.map {
                    CanvasComponentMultiItemEntity(2, it, 1)
                })
            }
            ElementType.CHARACTER.value -> {
                canvasComponentContentAdapter.setList(ComponentModel.characterComponents.map {
                    CanvasComponentMultiItemEntity(2, it, 1)
                })
            }
            ElementType.LIGHTING.value -> {
                tabList.addAll(ComponentModel.lightingBrands)
                if (tabList.isNotEmpty()) {
                    getLightingComponent(tabList[0].code)
                }
            }
            ElementType.ACCESSORY.value -> {
                tabList.addAll(ComponentModel.accessorySeries)
                if (tabList.isNotEmpty()) {
                    getAccessoryComponent(tabList[0].code)
                }
            }
            ElementType.CAMERA.value -> {
                canvasComponentContentAdapter.setList(ComponentModel.cameraComponents.map {
                    CanvasComponentMultiItemEntity(2, it, 1)
                })
            }
        }
        // The tab row is set up only when tabList has entries, which can happen only for lighting
        // or accessory types.
        if (tabList.isNotEmpty()) {
            vBind.tabLayout.visible()
            vBind.tabLayout.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_fix_tab_layout
                )
            vBind.tabLayout.setTabMode(1)
            vBind.tabLayout.setContentAdapter(object : KDTabAdapter() {
                override fun createTab(position: Int): KDTab {
                    // Each label is the tab name in the app's current language; when getByLanguage
                    // returns null, the label is an empty string.
                    return KDColorClipTextTab(
                        requireContext(), tabList[position].name.getByLanguage(
                            currentLanguage
                        ) ?: ""
                    ).apply {
                        setHorizontalPadding(16f)
                        setSelectedTextColor(
                            findThemeDynamicColor(
                                context,
                                R.attr.dynamicTitleTextColor
                            )
                        )
                        setNormalTextColor(findThemeDynamicColor(context, R.attr.dynamicTextColor))
                        // A click first moves the selection to this tab and then replaces the grid
                        // contents for the tab's code. The componentType captured at setup decides
                        // which loader runs.
                        setOnClickListener {
                            vBind.tabLayout.setCurrentItem(position)
                            when (componentType) {
                                ElementType.LIGHTING.value -> {
                                    getLightingComponent(tabList[position].code)
                                }
                                ElementType.ACCESSORY.value -> {
                                    getAccessoryComponent(tabList[position].code)
                                }
                            }
                        }
                    }
                }

                override fun getTabCount(): Int {
                    return tabList.size
                }

                override fun createIndicator(): KDTabIndicator {
                    return KDRecIndicator(vBind.tabLayout).apply {
                        // Tablets use the size_p32 indicator height and phones use size32.
                        setIndicatorHeight(
                            if (MineApp.isTablet) {
                                resources.getDimension(R.dimen.size_p32)
                            } else {
                                resources.getDimension(R.dimen.size32)
                            }
                        )
                        setColor(
                            findThemeDynamicColor(
                                requireContext(),
                                R.attr.dynamicSelectColor
                            )
                        )
                        setCornerRadius(
                            resources.getDimension(R.dimen.size4)
                        )
                        setMode(0)
                    }
                }
            })
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Whenever multi-select is switched, every row is rebound with a payload so each cell can
        // redraw its selection state; the emitted value itself is not used.
        diagramsVM.changeComponentMultiSelectStateLiveData.observe(viewLifecycleOwner) {
            canvasComponentContentAdapter.notifyItemRangeChanged(
                0,
                canvasComponentContentAdapter.data.size,
                ""
            )
        }
    }

    /**
     * Builds a flat list for one lighting brand. Each series whose parentCode equals code adds a
     * full-width header (type 1), followed by the components whose subclassCode equals that
     * series' code (type 2, span 1). For example, a brand with two series holding 3 and 4 lights
     * gives 9 entries. A series with no lights still adds its header.
     */
    private fun getLightingComponent(code: String) {
        val canvasComponentEntities: MutableList<CanvasComponentMultiItemEntity> = mutableListOf()
        ComponentModel.lightingSeries
            .filter { data -> data.parentCode == code }.forEach {
                canvasComponentEntities.add(CanvasComponentMultiItemEntity(1, it, spanCount))
                ComponentModel.lightingComponents
                    .filter { data -> data.subclassCode == it.code }.forEach {
                        canvasComponentEntities.add(CanvasComponentMultiItemEntity(2, it, 1))
                    }
            }
        // setList replaces the whole adapter list, so the previous tab's entries are gone,
        // including when the new list is empty.
        canvasComponentContentAdapter.setList(canvasComponentEntities)
    }

    /**
     * Loads the accessories whose classCode equals code as plain grid cells without headers. If
     * nothing matches, the grid is cleared.
     */
    private fun getAccessoryComponent(code: String) {
        val canvasComponentEntities: MutableList<CanvasComponentMultiItemEntity> = mutableListOf()
        ComponentModel.accessoryComponents
            .filter { it.classCode == code }
            .forEach {
                canvasComponentEntities.add(
                    CanvasComponentMultiItemEntity(
                        2,
                        it,
                        1
                    )
                )
            }
        canvasComponentContentAdapter.setList(canvasComponentEntities)
    }

    companion object {
        private const val ARG_COMPONENT_TYPE = "componentType"

        /**
         * Puts the element type into the arguments bundle, which Android keeps when the fragment
         * is recreated, so initEventAndData can read it back under ARG_COMPONENT_TYPE.
         */
        fun newInstance(componentType: Int) =
            CanvasComponentContentFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COMPONENT_TYPE, componentType)
                }
            }
    }
}
