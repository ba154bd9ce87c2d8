/*
 * Shows a five-column grid of diagram components picked by the fragment arguments componentType,
 * code and showRecently, and hands the tapped component back through the shared DiagramsViewModel.
 * newInstance packs those arguments into a Bundle, and initEventAndData reads them back, builds a
 * flat list of section-title rows and component cells, and gives it to the adapter. Tapping a
 * component writes it into the view model and finishes the host activity, so whoever observes
 * chooseComponentLiveData receives the choice.
 */
package com.lorreto.ble.mesh.ui.diagrams.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentDiagramComponentBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.diagrams.adapter.CanvasComponentContentAdapter
import com.lorreto.ble.mesh.ui.diagrams.bean.CanvasComponentMultiItemEntity
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.VMScope
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.injectViewModel

@Deprecated("不再使用")
class DiagramComponentFragment : BaseVBFragment<FragmentDiagramComponentBinding>() {
    /**
     * Lateinit and read by the adapter and click listener, so it must be set before
     * initEventAndData builds the adapter; any earlier read throws.
     */
    @VMScope("DIAGRAM_VIEW_MODEL")
    lateinit var diagramsVM: DiagramsViewModel

    private lateinit var canvasComponentContentAdapter: CanvasComponentContentAdapter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDiagramComponentBinding = FragmentDiagramComponentBinding.inflate(inflater)

    override fun initEventAndData() {
        // Runs before the adapter is constructed because the adapter takes diagramsVM in its
        // constructor.
        injectViewModel()

        // With no arguments the type falls back to 0, code stays null and showRecently is false.
        val componentType = arguments?.getInt("componentType") ?: 0
        val code = arguments?.getString("code")
        val showRecently = arguments?.getBoolean("showRecently") ?: false

        canvasComponentContentAdapter = CanvasComponentContentAdapter(diagramsVM)
        // Five columns let a title row with span 5 fill a whole row while each component with span
        // 1 takes one cell; for example a title followed by seven components lays out as rows of
        // 1, 5 and 2 items.
        vBind.rvComponent.layoutManager = GridLayoutManager(context, 5)
        // Casts every item to CanvasComponentMultiItemEntity, which holds because each branch
        // below only passes lists of that type to setList.
        canvasComponentContentAdapter.setGridSpanSizeLookup { _, _, position ->
            val item =
                canvasComponentContentAdapter.data[position] as CanvasComponentMultiItemEntity
            return@setGridSpanSizeLookup item.spanSize
        }
        // Only items whose data is a DiagramsComponentBean react; title rows carry a string or a
        // series object and fall through the when without effect.
        canvasComponentContentAdapter.setOnItemClickListener { adapter, view, position ->
            val canvasComponentMultiItemEntity =
                adapter.data[position] as CanvasComponentMultiItemEntity
            when (val bean = canvasComponentMultiItemEntity.data) {
                is DiagramsComponentBean -> {
                    diagramsVM.mCurrentComponent = bean
                    // Posts a one-element list, so observers of chooseComponentLiveData get
                    // exactly the tapped bean.
                    diagramsVM.chooseComponentLiveData.value = mutableListOf(bean)
                    requireActivity().finish()
                }
            }
        }
        vBind.rvComponent.adapter = canvasComponentContentAdapter

        // item type 1 = section title (span 5), item type 2 = component (span 1)
        when (ElementType.fromInt(componentType)) {
            // Builds a recent section and then a full section; a recently used component therefore
            // appears twice, once under each title, and the recent title is shown even when no
            // recent record matches.
            ElementType.SCENE -> {
                val list = mutableListOf<CanvasComponentMultiItemEntity>()
                list.add(
                    CanvasComponentMultiItemEntity(
                        1,
                        getString(R.string.diagram_canvas_component_word1),
                        5,
                    )
                )
                //获取最近使用过的元件
                val recentComponent =
                    BoxMultiHelper.getDiagramRecentUsageRecords(
                        diagramsVM.currentSceneUUID,
                        componentType
                    )
                // Only codes are compared, so recent cells follow the order of sceneComponents
                // rather than usage order, and a code recorded several times still yields one
                // cell.
                val recentComponentCodes = recentComponent.map { it.elementCode }
                // Example: with sceneComponents A, B, C and records for C and A, the recent
                // section shows A then C.
                ComponentModel.sceneComponents.forEach {
                    if (recentComponentCodes.contains(it.code)) {
                        list.add(
                            CanvasComponentMultiItemEntity(
                                2, it, 1
                            )
                        )
                    }
                }
                list.add(
                    CanvasComponentMultiItemEntity(
                        1,
                        getString(R.string.diagram_component_frag_word1),
                        5,
                    )
                )
                ComponentModel.sceneComponents.forEach {
                    list.add(
                        CanvasComponentMultiItemEntity(
                            2, it, 1
                        )
                    )
                }
                canvasComponentContentAdapter.setList(list)
            }

            // Same two-section layout as SCENE, but reading propComponents and the PROP usage
            // records.
            ElementType.PROP -> {
                val list = mutableListOf<CanvasComponentMultiItemEntity>()
                list.add(
                    CanvasComponentMultiItemEntity(
                        1,
                        getString(R.string.diagram_canvas_component_word1),
                        5,
                    )
                )
                //获取最近使用过的元件
                val recentComponent =
                    BoxMultiHelper.getDiagramRecentUsageRecords(
                        diagramsVM.currentSceneUUID,
                        componentType
                    )
                val recentComponentCodes = recentComponent.map { it.elementCode }
                ComponentModel.propComponents.forEach {
                    if (recentComponentCodes.contains(it.code)) {
                        list.add(
                            CanvasComponentMultiItemEntity(
                                2, it, 1
                            )
                        )
                    }
                }

                list.add(
                    CanvasComponentMultiItemEntity(
                        1,
                        getString(R.string.diagram_component_frag_word1),
                        5,
                    )
                )
                ComponentModel.propComponents.forEach {
                    list.add(
                        CanvasComponentMultiItemEntity(
                            2, it, 1
                        )
                    )
                }
                canvasComponentContentAdapter.setList(list)
            }

            // Characters get a single title and every character component, with no recent section.
            ElementType.CHARACTER -> {
                val list = mutableListOf<CanvasComponentMultiItemEntity>()
                list.add(
                    CanvasComponentMultiItemEntity(
                        1,
                        getString(R.string.diagram_component_frag_word1),
                        5,
                    )
                )
                ComponentModel.characterComponents.forEach {
                    list.add(
                        CanvasComponentMultiItemEntity(
                            2, it, 1
                        )
                    )
                }
                canvasComponentContentAdapter.setList(list)
            }

            // showRecently yields a bare list of recently used lighting components with no titles;
            // otherwise the grid is grouped by lighting series.
            ElementType.LIGHTING -> {
                val list = mutableListOf<CanvasComponentMultiItemEntity>()
                if (showRecently) {
                    //获取最近使用过的元件
                    val recentComponent =
                        BoxMultiHelper.getDiagramRecentUsageRecords(
                            diagramsVM.currentSceneUUID,
                            componentType
                        )
                    val recentComponentCodes = recentComponent.map { it.elementCode }
                    ComponentModel.lightingComponents.forEach {
                        if (recentComponentCodes.contains(it.code)) {
                            list.add(
                                CanvasComponentMultiItemEntity(
                                    2, it, 1
                                )
                            )
                        }
                    }
                    // llNoData is only toggled in the recent branch, so the grouped branch leaves
                    // it at whatever state the layout starts with.
                    if (list.isEmpty()) {
                        vBind.llNoData.visibility = View.VISIBLE
                    } else {
                        vBind.llNoData.visibility = View.GONE
                    }
                } else {
                    // Only series whose parentCode equals the code argument are listed; each
                    // becomes a full-width title row whose data is the series object itself, so
                    // tapping it does nothing.
                    ComponentModel.lightingSeries.filter { it.parentCode == code }.forEach {
                        list.add(
                            CanvasComponentMultiItemEntity(
                                1,
                                it,
                                5,
                            )
                        )
                        // A series with no matching components still gets its title row, followed
                        // by no cells.
                        val lightingSeries = ComponentModel.lightingComponents.filter { component ->
                            component.subclassCode == it.code
                        }
                        // Inside this lambda `it` is the component, shadowing the series `it` of
                        // the enclosing forEach.
                        lightingSeries.forEach {
                            list.add(
                                CanvasComponentMultiItemEntity(
                                    2, it, 1
                                )
                            )
                        }
                    }
                }
                canvasComponentContentAdapter.setList(list)
            }

            // Mirrors LIGHTING for the recent branch, but the grouped branch has no titles and
            // just lists accessories whose classCode equals the code argument.
            ElementType.ACCESSORY -> {
                val list = mutableListOf<CanvasComponentMultiItemEntity>()
                if (showRecently) {
                    //获取最近使用过的元件
                    val recentComponent =
                        BoxMultiHelper.getDiagramRecentUsageRecords(
                            diagramsVM.currentSceneUUID,
                            componentType
                        )
                    val recentComponentCodes = recentComponent.map { it.elementCode }
                    ComponentModel.accessoryComponents.forEach {
                        if (recentComponentCodes.contains(it.code)) {
                            list.add(
                                CanvasComponentMultiItemEntity(
                                    2, it, 1
                                )
                            )
                        }
                    }
                    // An empty recent list shows the no-data view, and a non-empty one hides it
                    // again.
                    if (list.isEmpty()) {
                        vBind.llNoData.visibility = View.VISIBLE
                    } else {
                        vBind.llNoData.visibility = View.GONE
                    }
                } else {
                    // When code is null only accessories whose classCode is also null match.
                    ComponentModel.accessoryComponents.filter { it.classCode == code }.forEach {
                        list.add(
                            CanvasComponentMultiItemEntity(
                                2, it, 1
                            )
                        )
                    }
                }
                canvasComponentContentAdapter.setList(list)
            }

            // Cameras get one title and every camera component, with no recent section and no
            // filtering by code.
            ElementType.CAMERA -> {
                val list = mutableListOf<CanvasComponentMultiItemEntity>()
                list.add(
                    CanvasComponentMultiItemEntity(
                        1,
                        getString(R.string.diagram_component_frag_word1),
                        5,
                    )
                )
                ComponentModel.cameraComponents.forEach {
                    list.add(
                        CanvasComponentMultiItemEntity(
                            2, it, 1
                        )
                    )
                }
                canvasComponentContentAdapter.setList(list)
            }

            else -> {}
        }
    }

    companion object {
        /**
         * The Bundle keys here must match the ones read in initEventAndData, or the fragment
         * silently falls back to its defaults.
         */
        fun newInstance(
            componentType: Int,
            code: String? = null,
            showRecently: Boolean = false
        ): DiagramComponentFragment {
            val fragment = DiagramComponentFragment()
            val args = Bundle()
            //显示最近使用
            args.putBoolean("showRecently", showRecently)
            args.putInt("componentType", componentType)
            // A null code is stored as is, which makes the LIGHTING and ACCESSORY filters match
            // only entries whose parent or class code is null.
            args.putString("code", code)
            fragment.arguments = args
            return fragment
        }
    }
}
