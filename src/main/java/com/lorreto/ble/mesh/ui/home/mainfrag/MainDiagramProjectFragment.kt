/*
 * Runs the main project diagram screen: a title bar of actions, a canvas inside a gesture layout,
 * a control panel and a toolbar for the selected canvas element. Click handlers call the inherited
 * canvas operations (save, undo, redo, copy, delete, edit, multi-select, reset). The overridden
 * getters hand the bound views to the base class. The overridden callbacks turn canvas state into
 * enabled, visible or selected button states. Expanding and collapsing the screen rebuild the
 * title bar's constraints at runtime to move the top panel.
 */
package com.lorreto.ble.mesh.ui.home.mainfrag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentMainDiagramProjectBinding
import com.lorreto.ble.mesh.ktx.enable
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.setTouchRect
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ktx.unEnable
import com.lorreto.ble.mesh.ktx.unSelect
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.diagrams.CanvasComponentDialogFragment
import com.lorreto.ble.mesh.ui.diagrams.bean.DeleteElementIndex
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasGestureLayout
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogFragment
import com.lorreto.ble.mesh.ui.home.mainbase.BaseMainDiagramProjectFragment
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig

/**
 * The binding type argument makes the base class expose the inflated views as vBind, which every
 * member here reads.
 */
class MainDiagramProjectFragment :
    BaseMainDiagramProjectFragment<FragmentMainDiagramProjectBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = MainDiagramProjectFragment()
    }

    override fun onPause() {
        super.onPause()
        // The save is skipped when the canvas undo stack is empty, so pausing without any recorded
        // canvas change writes nothing.
        if (!vBind.canvasView.isEmptyUndoStack()) {
            saveCanvasData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMainDiagramProjectBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentMainDiagramProjectBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        // Base initialization runs first, so initOtherEvent runs after anything the base class
        // sets up.
        super.initEventAndData()
        initOtherEvent()
    }

    override fun initView() {
        initTitleBar()
        initCanvasElementToolBar()
    }

    private fun initTitleBar() {
        // While remote help is in any state other than None, tapping the project selector only
        // shows a toast. Otherwise the arrow turns to -180 degrees while the manager dialog is
        // open, and the callback passed in turns it back to 0.
        vBind.clProject.setOnClickListener { view ->
            if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.None){
                toast(getString(R.string.remote_help_word26))
                return@setOnClickListener
            }
            vBind.ivExpand.rotation = -180f
            showFixtureStudioManagerDialog(view) {
                vBind.ivExpand.rotation = 0f
            }
        }
        vBind.tvCurProject.requestFocus()

        // fixture Icon 图标选择器
        vBind.ivIcons.setOnClickListener {
            CanvasComponentDialogFragment.newInstance().show(childFragmentManager)
        }
        vBind.ivMultiSelect.setOnClickListener {
            switchCanvasMultipleSelect()
        }
        vBind.ivResetToDefault.setOnClickListener {
            setCanvasViewScaleAndOffset(true)
        }
        vBind.ivExpandScreen.setOnClickListener {
            expandScreen()
        }
        vBind.ivCollapseScreen.setOnClickListener {
            collapseScreen()
        }
        vBind.ivRedo.setOnClickListener {
            redoCanvas()
        }
        vBind.ivUndo.setOnClickListener {
            undoCanvas()
        }
        vBind.ivAddFixture.setOnClickListener { view ->
            showFixtureRelatedAddDialog(view)
        }
        vBind.ivScenePreset.setOnClickListener {
            showScenePresetList()
        }
        vBind.ivTotalSwitch.setOnClickListener {
            changeTotalSwitch()
        }
        vBind.ivUserInfo.setSafeQuickListener {
            MainLandRightDialogFragment.newInstance(R.id.userInfoDrawerFragment)
                .show(childFragmentManager)
        }
    }

    /**
     * 初始化画布元素工具栏相关事件
     */
    private fun initCanvasElementToolBar() {
        // Each toolbar child gets its touch area set from the size20 dimension, which getDimension
        // returns in pixels as a float and toInt truncates.
        vBind.llElementToolbar.children.forEach {
            DiagramUtils.setTouchRect(it, resources.getDimension(R.dimen.size20).toInt())
        }
        vBind.ivCopy.setOnClickListener {
            copyCanvasElement()
        }
        vBind.ivDelete.setOnClickListener {
            deleteCanvasElement()
        }
        vBind.ivEdit.setOnClickListener {
            editCanvasElementInfo()
        }
        vBind.ivToTop.setOnClickListener {
            // In touch mode 0 the selected item is moved with toTop, and in any other mode
            // frameTopBottom(true) is called. The item then sits at the last index, where
            // updateTopBottomEnableState would also disable ToTop and enable ToBottom.
            if (vBind.canvasView.touchMode == 0) vBind.canvasView.toTop() else vBind.canvasView.frameTopBottom(
                true
            )
            vBind.ivToBottom.enable()
            vBind.ivToTop.unEnable()
        }
        vBind.ivToBottom.setOnClickListener {
            // This mirrors ToTop: the item ends at index 0, so ToBottom is disabled and ToTop
            // enabled, matching the position-0 rule below.
            if (vBind.canvasView.touchMode == 0) vBind.canvasView.toBottom() else vBind.canvasView.frameTopBottom(
                false
            )
            vBind.ivToBottom.unEnable()
            vBind.ivToTop.enable()
        }
    }

    private fun showScenePresetList(){
        MainLandRightDialogFragment.newInstance(R.id.scenePresetListFragment).show(childFragmentManager)
    }


    /**
     * 展开屏幕
     */
    private fun expandScreen() {
        vBind.clProject.gone()
        // Expanded mode keeps only the reset and collapse buttons of the top panel, so every other
        // action there is hidden until collapseScreen shows it again.
        vBind.llTopPanel.children.forEach {
            if (it.id == R.id.iv_reset_to_default || it.id == R.id.iv_collapse_screen) {
                it.visible()
            } else {
                it.gone()
            }
        }
        val set = ConstraintSet()
        set.clone(vBind.clTitleBar)
        // clear drops all existing constraints of llTopPanel before new ones are added. The panel
        // is pinned to start with a size30 margin, plus top and bottom, but not end, so it sits at
        // the left edge instead of centered.
        set.clear(vBind.llTopPanel.id)
        set.connect(
            vBind.llTopPanel.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            resources.getDimension(R.dimen.size30).toInt()
        )
        set.connect(
            vBind.llTopPanel.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        set.connect(
            vBind.llTopPanel.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        set.constrainWidth(vBind.llTopPanel.id, ConstraintSet.WRAP_CONTENT)
        set.applyTo(vBind.clTitleBar)
        // These two views are hidden here as well, and collapseScreen is where they become visible
        // again.
        vBind.ivUserInfo.gone()
        vBind.ivAddFixture.gone()
    }

    /**
     * 收起屏幕
     */
    private fun collapseScreen() {
        vBind.clProject.visible()
        vBind.llTopPanel.children.forEach {
            // Every top panel child except the collapse button becomes visible, which restores the
            // buttons expandScreen hid.
            if (it.id == R.id.iv_collapse_screen) {
                it.gone()
            } else {
                it.visible()
            }
        }
        val set = ConstraintSet()
        set.clone(vBind.clTitleBar)
        set.clear(vBind.llTopPanel.id)
        // Start and end are both connected to the parent with wrap-content width, so
        // ConstraintLayout centers the panel horizontally. Top and bottom center it vertically in
        // the title bar.
        set.connect(
            vBind.llTopPanel.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        set.connect(
            vBind.llTopPanel.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        set.connect(
            vBind.llTopPanel.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        set.connect(
            vBind.llTopPanel.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        set.constrainWidth(vBind.llTopPanel.id, ConstraintSet.WRAP_CONTENT)
        set.applyTo(vBind.clTitleBar)
        vBind.ivUserInfo.visible()
        vBind.ivAddFixture.visible()
    }

    /**
     * A null name is shown as an empty string. Because null never equals the current text, a null
     * name with an empty label still assigns "" once.
     */
    override fun setCurrentProjectName(name: String?) {
        //文字相同时不重复设置
        if (vBind.tvCurProject.text != name) {
            vBind.tvCurProject.text = name.orEmpty()
        }
    }

    override fun onScenePresetAddEvent(isMenuCome: Boolean) {
        // A request from a menu opens a new right dialog on the scene preset add page. Any other
        // request switches the page through mainLandRightDialogVM and creates no dialog.
        if (isMenuCome) {
            MainLandRightDialogFragment.newInstance(R.id.scenePresetAddFragment)
                .show(childFragmentManager)
        } else {
            mainLandRightDialogVM.switchRightDialogFragment(R.id.scenePresetAddFragment)
        }
    }

    /**
     * 展示画布 real device 批量断开连接
     */
    override fun onFixtureBatchDisconnect() {
        MainLandRightDialogFragment.newInstance(R.id.fixtureBatchDisconnectFragment)
            .show(childFragmentManager)
    }

    /**
     * These getters are how the base class reaches this layout's canvas, gesture layout, control
     * panel, multi-select button, element toolbar and master switch.
     */
    override fun getCanvasView(): CanvasView {
        return vBind.canvasView
    }

    override fun getCanvasGestureLayout(): CanvasGestureLayout {
        return vBind.canvasGestureLayout
    }

    override fun getControlPanel(): ViewGroup {
        return vBind.cvControlPanel
    }

    override fun getMultiSelectView(): View {
        return vBind.ivMultiSelect
    }

    override fun getElementToolbar(): View {
        return vBind.llElementToolbar
    }

    override fun getTotalSwitchView(): ImageView {
        return vBind.ivTotalSwitch
    }

    override fun getGuideViewList(): List<View> {
        // Returns five title bar views in a fixed order, starting with the project selector.
        return listOf(
            vBind.clProject,
            vBind.ivIcons,
            vBind.ivMultiSelect,
            vBind.ivScenePreset,
            vBind.ivUserInfo
        )

    }

    override fun closeDialogAndRelatedView() {

    }

    /**
     * 画布数据改变时，更新 undo、redo 按钮的状态
     */
    override fun onCanvasStateChange(isCanUndo: Boolean, isCanRedo: Boolean) {
        // Each button's enabled state mirrors its flag directly, so an empty undo or redo history
        // greys that button out.
        vBind.ivUndo.isEnabled = isCanUndo
        vBind.ivRedo.isEnabled = isCanRedo
    }

    /**
     * 画布删除 element 后的监听回调
     */
    override fun onCanvasElementDeleted(elements: List<DeleteElementIndex>) {
        // Only RealLight elements are kept, and their MAC addresses may be null. Nulls are removed
        // after the emptiness check, so a list holding only null addresses still calls
        // deleteRealDeviceState with an empty list.
        val deleteDeviceMacList = elements.filter {
            it.elementType == ElementType.RealLight
        }.map { it.macAddress }
        //画布删除了 RealLight 时，清除对应设备的状态
        if (deleteDeviceMacList.isNotEmpty()) {
            canvasController.deleteRealDeviceState(deleteDeviceMacList.filterNotNull())
        }
    }

    override fun updateElementToolbar(hasElementSelected: Boolean, elementType: ElementType) {
        val canvasMode = getCanvasView().touchMode
        // Modes 0 and 2 behave the same. Mode 1 differs only by disabling Edit. Any other mode
        // only restyles the delete button and leaves the toolbar's visibility unchanged.
        when (canvasMode) {
            0,
            2
            -> {
                if (hasElementSelected) {
                    vBind.llElementToolbar.visible()
                    vBind.ivEdit.enable()
                    // The ordering buttons are re-evaluated on each selection update, because the
                    // selected item's index can change between selections.
                    updateTopBottomEnableState()
                } else {
                    vBind.llElementToolbar.gone()
                }
                vBind.ivDelete.updateDeleteElementStyle(hasElementSelected)
            }
            1 -> {
                if (hasElementSelected) {
                    vBind.llElementToolbar.visible()
                    vBind.ivEdit.unEnable()
                    updateTopBottomEnableState()
                } else {
                    vBind.llElementToolbar.gone()
                }
                vBind.ivDelete.updateDeleteElementStyle(hasElementSelected)
            }
            else -> {
                vBind.ivDelete.updateDeleteElementStyle(hasElementSelected)
            }
        }
    }

    /**
     * 画布多选状态改变时，对多选按钮进行处理
     */
    override fun onCanvasMultipleSelectChange(isMultiSelect: Boolean) {
        // The base handling runs before the button's selected state is set.
        super.onCanvasMultipleSelectChange(isMultiSelect)
        if (isMultiSelect) {
            vBind.ivMultiSelect.select()
        } else {
            vBind.ivMultiSelect.unSelect()
        }
    }

    /**
     * 根据选中元素的位置，更新 ivToBottom、ivToTop 按钮的可用状态
     */
    private fun updateTopBottomEnableState() {
        val selectedItemPosition = vBind.canvasView.getSelectedItemPosition()
        val endPosition = vBind.canvasView.getItemsLastIndex()
        // Index -1 disables both ordering buttons. Index 0 counts as the bottom and the last index
        // as the top. The branches are checked in order, so with one item (0 == endPosition) the 0
        // branch wins: ToBottom disabled, ToTop enabled.
        when (selectedItemPosition) {
            -1 -> {
                vBind.ivToTop.unEnable()
                vBind.ivToBottom.unEnable()
            }
            0 -> {
                vBind.ivToBottom.unEnable()
                vBind.ivToTop.enable()
            }
            endPosition -> {
                vBind.ivToBottom.enable()
                vBind.ivToTop.unEnable()
            }
            else -> {
                vBind.ivToBottom.enable()
                vBind.ivToTop.enable()
            }
        }
    }

    private fun initOtherEvent() {

    }
}
