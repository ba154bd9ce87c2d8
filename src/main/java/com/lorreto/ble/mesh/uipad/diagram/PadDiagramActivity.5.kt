package com.lorreto.ble.mesh.uipad.diagram

import android.text.InputFilter
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.ktx.last4StringNoneColon
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadTitleMenuBean
import com.lorreto.ble.mesh.uipad.diagram.titlemenu.TitleMenuAdapter
import com.lorreto.ble.mesh.uipad.util.PadDiagramPopupStyle1
import com.lorreto.ble.mesh.uipad.util.PadDiagramPopupStyle2
import com.lorreto.ble.mesh.uipad.util.PadSceneLabelPopup
import java.util.regex.Pattern

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(),
    NodeStatusChangeListener, MeshLoginListener {

    private lateinit var titleMenuAdapter: TitleMenuAdapter

    private fun initTitleMenu() {
        // Entries are added in the order they are shown in the row. Each entry carries its label,
        // its type for the click handler, its icon and a size resource.
        val titleMenuList = arrayListOf<PadTitleMenuBean>()
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu1),
                TitleMenuAdapter.MenuType.Save,
                R.drawable.pad_save_enable,
                R.dimen.size_p44
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu2),
                TitleMenuAdapter.MenuType.FullScreen,
                R.drawable.pad_enter_full_screen,
                R.dimen.size_p24,
                isFullScreen = true
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu3),
                TitleMenuAdapter.MenuType.MultiSelect,
                R.drawable.pad_multi_select_enable,
                R.dimen.size_p24,
                selectedIcon = R.drawable.pad_multi_select_selected
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu4),
                TitleMenuAdapter.MenuType.Undo,
                R.drawable.pad_undo_enable,
                R.dimen.size_p24
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu5),
                TitleMenuAdapter.MenuType.Redo,
                R.drawable.pad_redo_enable,
                R.dimen.size_p44
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu6),
                TitleMenuAdapter.MenuType.Copy,
                R.drawable.pad_copy_enable,
                R.dimen.size_p24
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu7),
                TitleMenuAdapter.MenuType.Delete,
                R.drawable.pad_delete_enable,
                R.dimen.size_p24
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu8),
                TitleMenuAdapter.MenuType.Edit,
                R.drawable.pad_edit_enable,
                R.dimen.size_p44
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu9),
                TitleMenuAdapter.MenuType.ToTop,
                R.drawable.pad_totop_enable,
                R.dimen.size_p24
            )
        )
        titleMenuList.add(
            PadTitleMenuBean(
                getString(R.string.pad_diagram_act_title_menu10),
                TitleMenuAdapter.MenuType.ToBottom,
                R.drawable.pad_tobottom_enable,
                R.dimen.size_p40
            )
        )

        // A single click handler serves all entries, dispatching on menuType rather than on
        // position.
        titleMenuAdapter = TitleMenuAdapter(titleMenuList) { position, padTitleMenuBean ->
            when (padTitleMenuBean.menuType) {
                TitleMenuAdapter.MenuType.FullScreen -> {
                    switchFullScreen(true)
                }

                TitleMenuAdapter.MenuType.Save -> {
                    saveCanvasData()
                }
                TitleMenuAdapter.MenuType.MultiSelect -> {
                    // The tip is shown only on the first multi-select use. The flag is set in the
                    // view model and also saved on the current project, so it is not shown again
                    // for that project.
                    if (!viewModel.hasUseMultiSelect) {
                        viewModel.hasUseMultiSelect = true
                        viewModel.curProjectBean?.apply {
                            this.hasUseMultiSelect = true
                            BoxMultiHelper.saveProject(this)
                        }
                        CommonDialogs.showNewTitleTipDialog(
                            this,
                            getString(R.string.notifyTitle),
                            getString(R.string.pad_light_word17)
                        ) { }
                    }
                    // The MultiSelect entry toggles its own selected state. The canvas touch mode
                    // follows that state: multi-select when selected, single-select otherwise.
                    titleMenuAdapter.data.forEachIndexed { index, bean ->
                        if (bean.menuType == TitleMenuAdapter.MenuType.MultiSelect) {
                            bean.isSelected = !bean.isSelected
                            titleMenuAdapter.notifyItemChanged(index)
                            VBind.canvasView.setTouchMode(
                                if (bean.isSelected)
                                    CanvasView.TOUCH_MODE_MULTIPLIE_SELECT
                                else
                                    CanvasView.TOUCH_MODE_SINGLE_SELECT
                            )
                        }
                    }

                }

                TitleMenuAdapter.MenuType.Undo -> {
                    updateTitleMenuState(0)
                    // The labelled run block lets return@loop stop at the first Save entry. Save
                    // is re-enabled because undo changes the canvas.
                    run loop@{
                        titleMenuAdapter.data.forEachIndexed { index, padTitleMenuBean ->
                            if (padTitleMenuBean.menuType == TitleMenuAdapter.MenuType.Save) {
                                padTitleMenuBean.isEnable = true
                                titleMenuAdapter.notifyItemChanged(index)
                                return@loop
                            }
                        }
                    }
                    VBind.canvasView.undo()
                    // The fine-tuning panel is hidden after undo so it does not keep showing
                    // controls from the state before the undo.
                    VBind.clFineTuning.visibility = View.GONE
                }

                TitleMenuAdapter.MenuType.Redo -> {
                    updateTitleMenuState(0)
                    // Same as undo: Save is re-enabled because redo changes the canvas.
                    run loop@{
                        titleMenuAdapter.data.forEachIndexed { index, padTitleMenuBean ->
                            if (padTitleMenuBean.menuType == TitleMenuAdapter.MenuType.Save) {
                                padTitleMenuBean.isEnable = true
                                titleMenuAdapter.notifyItemChanged(index)
                                return@loop
                            }
                        }
                    }
                    VBind.canvasView.redo()
                    VBind.clFineTuning.visibility = View.GONE
                }

                TitleMenuAdapter.MenuType.Copy -> {
                    // Copy works on a single current item only, so it is ignored in multi-select
                    // mode or when nothing is selected.
                    if (VBind.canvasView.touchMode == CanvasView.TOUCH_MODE_MULTIPLIE_SELECT) return@TitleMenuAdapter
                    val element = VBind.canvasView.currentItem
                    if (element != null) {
                        val copyPopup = PadDiagramPopupStyle2(
                            this,
                            2
                        )
                        copyPopup.setPopupGravity(Gravity.CENTER)
                        copyPopup.bindLifecycleOwner(this)
                        // On confirm, the copy takes the current lastElementId and
                        // lastLabelNumber, and both are then bumped by one. This keeps every later
                        // copy on fresh values. The copy is then recorded for undo.
                        copyPopup.initData(
                            this.getString(R.string.act_diagram_scene_word1),
                            "1",
                            getString(R.string.act_diagram_scene_word2),
                            numberType = 1,
                            numberFilter = InputFilter { source, _, _, _, _, _ ->
                                if (source.count { it == '-' } > 1) {
                                    ""
                                } else {
                                    //过滤掉不是字母数字下划线和横线的字符
                                    val regex = "^[a-zA-Z0-9-_]+$"
                                    // This filter sees only the newly inserted chunk, not the
                                    // whole field. A chunk with more than one dash, or with any
                                    // character outside letters, digits, underscore and dash, is
                                    // replaced by nothing.
                                    if (Pattern.matches(regex, source)) source
                                    else ""
                                }
                            },
                            clickCallback = { name: String ->
                                val newElement =
                                    CanvasView.getElementFromCanvasElement(
                                        element,
                                        VBind.canvasView.lastElementId,
                                        VBind.canvasView.lastLabelNumber
                                    )
                                VBind.canvasView.lastElementId += 1
                                VBind.canvasView.lastLabelNumber += 1
                                newElement.labelText = name
                                VBind.canvasView.setCopiedElementInfo(newElement)
                                saveToUndo()
                            }
                        )
                        copyPopup.showPopupWindow()
                    }

                }

                TitleMenuAdapter.MenuType.Delete -> {
                    val title: String
                    // In single-select mode a selected item is required, and its label goes into
                    // the prompt. Other modes use the generic prompt. Deletion happens only on
                    // confirmation and is then recorded for undo.
                    if (VBind.canvasView.touchMode == CanvasView.TOUCH_MODE_SINGLE_SELECT) {
                        if (VBind.canvasView.currentItem == null) return@TitleMenuAdapter
                        title =
                            getString(R.string.pad_light_word22) + "[${VBind.canvasView.currentItem!!.labelText}]?"
                    } else
                        title = getString(R.string.diagram_scene_word2)
                    val deletePopup = PadDiagramPopupStyle1(this)
                    deletePopup.setPopupGravity(Gravity.CENTER)
                    deletePopup.bindLifecycleOwner(this)
                    deletePopup.initData(
                        title,
                        sureCallback = {
                            VBind.canvasView.delete()
                            saveToUndo()
                        }
                    )
                    deletePopup.showPopupWindow()
                }

                TitleMenuAdapter.MenuType.Edit -> {
                    // Editing needs exactly one current item. It is ignored in multi-select mode
                    // or when nothing is selected.
                    if (VBind.canvasView.touchMode == CanvasView.TOUCH_MODE_MULTIPLIE_SELECT) return@TitleMenuAdapter
                    val canvasElement = VBind.canvasView.currentItem ?: return@TitleMenuAdapter
                    val index = VBind.canvasView.currentPathIndex
                    var labelText = canvasElement.labelText
                    val isMainAt = canvasElement.type == ComponentModel.ELEMENT_TYPE_REAL_LIGHT
                    // A real light must carry deviceMacAddress here; if it is null, the !! throws
                    // before the popup opens.
                    var last4 = if (isMainAt) canvasElement.deviceMacAddress?.let {
                        last4StringNoneColon(
                            it
                        )
                    }!! else
                        ""
                    // 实灯名称带 "-MAC后四位" 后缀时，拆成名称和后缀分开编辑
                    if (isMainAt && labelText.contains("-$last4")) {
                        // The name is split on every dash, so sp[0] is the text before the first
                        // dash and sp[1] the text after it. For example, "Key-1A2B" gives the name
                        // "Key" and the suffix "1A2B". The suffix is edited separately and put
                        // back when the popup confirms.
                        val sp = labelText.split("-")
                        if (sp.size > 1) last4 = sp[1]
                        labelText = sp[0]
                    } else {
                        // A name without the "-last4" suffix, or any element that is not a real
                        // light, clears last4. The callback then stores the typed content exactly
                        // as entered.
                        last4 = ""
                    }
                    val editPopup = PadSceneLabelPopup(
                        this,
                        labelText,
                        canvasElement.labelTextColor,
                        canvasElement.labelTextSize,
                        canvasElement.isRemind(index),
                        canvasElement.fixtureAlpha,
                        { content, color, size, isRemind, alpha ->
                            val newEditContent =
                                if (isMainAt && last4.isNotEmpty()) "$content-$last4" else content
                            // The edit is dropped when the new text is empty or no path index is
                            // selected. The index is needed to write isRemindShow[index].
                            if (newEditContent.isNotEmpty() && index != -1) {
                                canvasElement.labelText = newEditContent
                                canvasElement.labelTextColor = color
                                canvasElement.isRemindShow[index] = isRemind
                                canvasElement.labelInnerText = content
                                // The inner text size is rewritten only when the size actually
                                // changed, so any other inner size is left alone.
                                if (size != canvasElement.labelTextSize) {
                                    canvasElement.labelTextSize = size
                                    canvasElement.labelInnerTextSize = size.toFloat()
                                }
                                canvasElement.fixtureAlpha = alpha
                                showToastShort(getString(R.string.act_diagram_scene_word11))
                                VBind.canvasView.updateCanvas()
                                saveToUndo()
                            }
                        }
                    )
                    editPopup.setPopupGravity(Gravity.CENTER)
                    editPopup.bindLifecycleOwner(this)
                    editPopup.showPopupWindow()

                }
                TitleMenuAdapter.MenuType.ToTop -> {
                    // In single-select mode only the current item is moved. Otherwise
                    // frameTopBottom moves the selection: true sends it to the top, false to the
                    // bottom.
                    if (VBind.canvasView.touchMode == CanvasView.TOUCH_MODE_SINGLE_SELECT) {
                        VBind.canvasView.toTop()
                    } else {
                        VBind.canvasView.frameTopBottom(true)
                    }
                    enableToBottomOrTop(true, false)
                }
                TitleMenuAdapter.MenuType.ToBottom -> {

                    if (VBind.canvasView.touchMode == CanvasView.TOUCH_MODE_SINGLE_SELECT) {
                        VBind.canvasView.toBottom()
                    } else {
                        VBind.canvasView.frameTopBottom(false)
                    }
                    enableToBottomOrTop(false, true)
                }
            }
        }

        // With no item animator, notifyItemChanged redraws an icon straight away instead of
        // cross-fading it.
        VBind.rvTitleMenu.itemAnimator = null
        VBind.rvTitleMenu.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false).apply {
                // stackFromEnd lines the menu items up against the end of the horizontal row.
                stackFromEnd = true
            }
        VBind.rvTitleMenu.adapter = titleMenuAdapter
        VBind.blTotalSwitch.isSelected = true
    }
}
