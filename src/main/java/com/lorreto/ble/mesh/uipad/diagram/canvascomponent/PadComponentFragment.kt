/*
 * Shows a palette of canvas components for one component type, chosen by an int argument, and
 * hands the tapped component to the activity-scoped PadDiagramViewModel as the element pending
 * placement. For the lighting and accessory types a horizontal category strip is built from brands
 * or series, and choosing a category rebuilds the three-column grid below it. The scene, prop,
 * character and camera types show one title row followed by every component of that type. The
 * fragment keeps the selected category and content positions itself, and a reset signal from the
 * view model clears the content selection.
 */
package com.lorreto.ble.mesh.uipad.diagram.canvascomponent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentPadComponentBinding
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.ui.diagrams.bean.CanvasComponentMultiItemEntity
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.uipad.diagram.bean.PadComponentCategoryBean
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel

class PadComponentFragment : BaseFragment<FragmentPadComponentBinding>(), PadCanvasComponentCategoryAdapter.ItemListener {
    companion object {
        /**
         * Stores the type under "componentType", the key initEventAndData reads back; a fragment
         * created without these arguments keeps componentType at 0.
         */
        fun newInstance(componentType: Int): PadComponentFragment {
            val frag = PadComponentFragment()
            val bundle = Bundle()
            bundle.putInt("componentType", componentType)
            frag.arguments = bundle
            return frag
        }
    }

    private var componentType = 0

    private val viewModel: PadDiagramViewModel by activityViewModels()
    /**
     * Index into the category adapter. It starts at 0 because only the first category is built
     * with its selected flag set.
     */
    private var selectedCategoryItemPosition = 0
    /**
     * -1 means no content cell is selected. loadSubCategoryContentData resets it on every reload
     * because old positions no longer match the new list.
     */
    private var selectedContentItemPosition = -1

    private lateinit var contentAdapter: PadCanvasComponentSubCategoryContentAdapter
    /**
     * Assigned only for the lighting and accessory types, the only types that show the category
     * strip whose clicks reach onItemClick.
     */
    private lateinit var categorydapter: PadCanvasComponentCategoryAdapter

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_pad_component, container, false)
    }

    override fun initEventAndData() {
        val isChinese = MineApp.getInstances().isChineseLanguage()
        arguments?.let { it ->
            componentType = it.getInt("componentType")
        }
        val trashPadding = dp2px(5f)
        contentAdapter = PadCanvasComponentSubCategoryContentAdapter(trashPadding)
        VBind.rvSubcategoryContent.layoutManager = GridLayoutManager(activity, 3)
        // Each entity carries its own span: 3 for title rows so they fill a whole row of the
        // 3-column grid, and 1 for component cells.
        contentAdapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position -> contentAdapter.data[position].spanSize }
        contentAdapter.setOnItemClickListener { adapter, view, position ->
            val multiEntity = adapter.data[position] as CanvasComponentMultiItemEntity
            // Items whose data is not a DiagramsComponentBean, such as the title string used for
            // scenes, ignore taps.
            if (multiEntity.data is DiagramsComponentBean){
                if (selectedContentItemPosition != -1) {
                    // Clears the previous selection first so only one cell stays highlighted.
                    // getOrNull skips a position past the end of the list, and the 0 is passed as
                    // a payload to the adapter's bind call.
                    contentAdapter.data.getOrNull(selectedContentItemPosition)?.apply {
                        isSelected = false
                        adapter.notifyItemChanged(selectedContentItemPosition, 0)
                    }
                }

                multiEntity.isSelected = true
                selectedContentItemPosition = position

                // The tapped view and its name label are marked selected directly, so the
                // highlight shows without waiting for a rebind.
                view.isSelected = true
                view.findViewById<TextView>(R.id.tv_name).isSelected = true

                // Publishes the chosen component to the shared view model;
                // loadSubCategoryContentData sets this back to null whenever the grid is rebuilt.
                viewModel.updatePendingElementInfoLiveData.value = multiEntity.data
            }
        }
        VBind.rvSubcategoryContent.adapter = contentAdapter
        selectedCategoryItemPosition = 0
        if (componentType == ComponentModel.ELEMENT_TYPE_LIGHTING) {
            val categoryList: MutableList<PadComponentCategoryBean> = mutableListOf()
            // Taken from index 0 so the grid opens on the same category the strip shows as
            // selected.
            var firstCategoryCode = ""
            ComponentModel.lightingBrands.forEachIndexed { index, brand ->
                val name = if (isChinese) {
                    brand.name.zh
                } else {
                    brand.name.en
                }
                if (index == 0) {
                    firstCategoryCode = brand.code
                }
                // A missing localized name shows as blank text. Only index 0 starts selected,
                // which matches selectedCategoryItemPosition = 0.
                categoryList.add(PadComponentCategoryBean(name ?: "", brand.code, index == 0))
            }
            categorydapter = PadCanvasComponentCategoryAdapter(categoryList, this)
            VBind.rvCategory.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            VBind.rvCategory.adapter = categorydapter
            VBind.rvCategory.visibility = View.VISIBLE
            loadSubCategoryContentData(componentType, firstCategoryCode)
        } else if (componentType == ComponentModel.ELEMENT_TYPE_ACCESSORY) {
            val categoryList: MutableList<PadComponentCategoryBean> = mutableListOf()
            var firstCategoryCode = ""
            ComponentModel.accessorySeries.forEachIndexed { index, series ->
                val name = if (isChinese) {
                    series.name.zh
                } else {
                    series.name.en
                }
                if (index == 0) {
                    firstCategoryCode = series.code
                }
                categoryList.add(PadComponentCategoryBean(name ?: "", series.code, index == 0))
            }
            categorydapter = PadCanvasComponentCategoryAdapter(categoryList, this)
            VBind.rvCategory.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            VBind.rvCategory.adapter = categorydapter
            VBind.rvCategory.visibility = View.VISIBLE
            loadSubCategoryContentData(componentType, firstCategoryCode)
        }else {
            // Types without a category strip load with a null category code, which their branches
            // never read.
            loadSubCategoryContentData(componentType)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Clears only the content selection and its highlight; the selected category stays as it
        // is.
        viewModel.resetComponentFragmentStateLiveData.observe(viewLifecycleOwner) {
            if (selectedContentItemPosition != -1) {
                contentAdapter.data.getOrNull(selectedContentItemPosition)?.apply {
                    isSelected = false
                    contentAdapter.notifyItemChanged(selectedContentItemPosition, 0)
                }
                selectedContentItemPosition = -1
            }
        }
    }

    // Item type 1 is a section title spanning all three columns, item type 2 a single component cell.
    private fun loadSubCategoryContentData(componentType: Int, categoryCode: String? = null) {
        // Runs before the rebuild, so a component picked from the previous list stops being
        // pending once the list changes.
        selectedContentItemPosition = -1
        viewModel.updatePendingElementInfoLiveData.value=null
        // A type that matches no branch leaves the grid as it was; after the reset above, nothing
        // stays selected.
        when (componentType) {
            ComponentModel.ELEMENT_TYPE_LIGHTING -> {
                val newData = mutableListOf<CanvasComponentMultiItemEntity>()

                // Lighting uses two levels: brand code to series by parentCode, then series code
                // to components by subclassCode. For example, a brand with two series of 4 and 2
                // components yields 8 items: title, 4 cells, title, 2 cells, laid out as the title
                // row, a row of 3, a row of 1, the title row and a row of 2.
                val series = ComponentModel.lightingSeries.filter {
                    it.parentCode == categoryCode
                }

                series.forEach {
                    newData += CanvasComponentMultiItemEntity(1, it, 3)

                    val components = ComponentModel.lightingComponents.filter { component ->
                        component.subclassCode == it.code
                    }
                    components.forEach { newData += CanvasComponentMultiItemEntity(2, it, 1) }
                }
                contentAdapter.setList(newData)
            }

            ComponentModel.ELEMENT_TYPE_ACCESSORY -> {
                val newData = mutableListOf<CanvasComponentMultiItemEntity>()
                // Accessories have no title rows; their components are matched directly to the
                // selected series code through classCode.
                val components = ComponentModel.accessoryComponents.filter {
                    it.classCode == categoryCode
                }
                components.forEach { newData += CanvasComponentMultiItemEntity(2, it, 1) }
                contentAdapter.setList(newData)
            }
            // This branch and the prop, character and camera branches each show the same title
            // string followed by every component in their list, with no filtering.
            ComponentModel.ELEMENT_TYPE_SCENE -> {
                val list = mutableListOf<CanvasComponentMultiItemEntity>()
                val content = getString(R.string.diagram_component_frag_word1)
                list.add(CanvasComponentMultiItemEntity(1, content, 3))
                ComponentModel.sceneComponents.forEach { list.add(CanvasComponentMultiItemEntity(2, it, 1)) }
                contentAdapter.setList(list)
            }

            ComponentModel.ELEMENT_TYPE_PROP -> {
                val list = mutableListOf<CanvasComponentMultiItemEntity>()
                val content = getString(R.string.diagram_component_frag_word1)
                list.add(CanvasComponentMultiItemEntity(1, content, 3))
                ComponentModel.propComponents.forEach { list.add(CanvasComponentMultiItemEntity(2, it, 1)) }
                contentAdapter.setList(list)
            }
            ComponentModel.ELEMENT_TYPE_CHARACTER -> {
                val list = mutableListOf<CanvasComponentMultiItemEntity>()
                val content = getString(R.string.diagram_component_frag_word1)
                list.add(CanvasComponentMultiItemEntity(1, content, 3))
                ComponentModel.characterComponents.forEach { list.add(CanvasComponentMultiItemEntity(2, it, 1)) }
                contentAdapter.setList(list)
            }
            ComponentModel.ELEMENT_TYPE_CAMERA -> {
                val list = mutableListOf<CanvasComponentMultiItemEntity>()
                val content = getString(R.string.diagram_component_frag_word1)
                list.add(CanvasComponentMultiItemEntity(1, content, 3))
                ComponentModel.cameraComponents.forEach { list.add(CanvasComponentMultiItemEntity(2, it, 1)) }
                contentAdapter.setList(list)
            }
        }
    }

    override fun onItemClick(view: View, position: Int, bean: PadComponentCategoryBean) {
        // Tapping the current category again does nothing, so the grid and the pending element are
        // kept.
        if (selectedCategoryItemPosition == position) return
        // Both the old and the new positions are flagged and refreshed, so exactly one category
        // chip shows as selected.
        categorydapter.data[selectedCategoryItemPosition].isSelected = false
        categorydapter.notifyItemChanged(selectedCategoryItemPosition)
        selectedCategoryItemPosition = position
        categorydapter.data[selectedCategoryItemPosition].isSelected = true
        categorydapter.notifyItemChanged(position)
        // Rebuilding the grid also clears the content selection and the view model's pending
        // element.
        loadSubCategoryContentData(componentType, bean.code)
    }
}
