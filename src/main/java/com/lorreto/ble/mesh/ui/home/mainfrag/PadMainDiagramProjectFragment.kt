/*
 * Binds the project canvas screen's layout and hands its views and callbacks to
 * BaseMainDiagramProjectFragment through overridden getters and hooks. The title bar buttons
 * either open dialogs through childFragmentManager or call the base canvas actions: undo, redo,
 * multi-select, reset view and total switch. The floating element toolbar copies, deletes, edits
 * and reorders the selected canvas element. The hooks for canvas state, multi-select and selection
 * keep the enabled and selected states of these buttons in step with the canvas. Expand and
 * collapse swap which top-panel buttons show and re-anchor that panel with a ConstraintSet.
 */
package com.lorreto.ble.mesh.ui.home.mainfrag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentPadMainDiagramProjectBinding
import com.lorreto.ble.mesh.ktx.enable
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.setTouchRect
import com.lorreto.ble.mesh.ktx.unEnable
import com.lorreto.ble.mesh.ktx.unSelect
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.diagrams.PadCanvasComponentDialogFragment
import com.lorreto.ble.mesh.ui.diagrams.bean.DeleteElementIndex
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasGestureLayout
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogFragment
import com.lorreto.ble.mesh.ui.home.mainbase.BaseMainDiagramProjectFragment
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.util.ToolUtil

class PadMainDiagramProjectFragment : BaseMainDiagramProjectFragment<FragmentPadMainDiagramProjectBinding>() {

    /**
     * Saves only when the canvas undo stack holds entries, so pausing with no recorded edit skips
     * the write.
     */
    override fun onPause() {
        super.onPause()
        if (!vBind.canvasView.isEmptyUndoStack) {
            saveCanvasData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned root to the container
     * itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPadMainDiagramProjectBinding {
        return FragmentPadMainDiagramProjectBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        this.initOtherEvent()
    }

    override fun initView() {
        this.initTitleBar()
        initCanvasElementToolBar()
    }

    private fun initTitleBar() {
        // The project selector is blocked while remote help is in any state other than None; the
        // user gets a toast and no dialog opens.
        vBind.clProject.setOnClickListener { view ->
            if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.None) {
                toast(getString(R.string.remote_help_word26))
                return@setOnClickListener
            }
            // The arrow stays flipped while the manager dialog is open, and the callback passed in
            // turns it back to 0 degrees.
            vBind.ivExpand.rotation = -180f
            showFixtureStudioManagerDialog(view) {
                vBind.ivExpand.rotation = 0f
            }
        }
        //获取焦点
        vBind.tvCurProject.requestFocus()
        // Looks the dialog up by tag so repeated taps do not stack a second component dialog; a
        // new one is shown only when none is found or the found one is not added.
        vBind.ivIcons.setOnClickListener {
            //Component
            val dialog = childFragmentManager.findFragmentByTag("PadCanvasComponentDialogFragment")
            if (dialog == null || !dialog.isAdded) {
                val fragment = PadCanvasComponentDialogFragment.Instance.newInstance()
                fragment.show(childFragmentManager, "PadCanvasComponentDialogFragment")
            }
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
            val fragment = MainLandRightDialogFragment.Instance.newInstance(R.id.scenePresetListFragment)
            fragment.show(childFragmentManager)
        }

        vBind.ivTotalSwitch.setOnClickListener {
            changeTotalSwitch()
        }
        // This anonymous listener keeps its own lastClick, so only this button is throttled.
        // lastClick is updated even on an ignored tap, so a run of fast taps keeps being ignored
        // until one gap reaches CLICK_SPACE_TIME. The first tap always passes because lastClick
        // starts at 0.
        vBind.ivUserInfo.setOnClickListener(object : View.OnClickListener {
            var time = ToolUtil.CLICK_SPACE_TIME
            var lastClick = 0L
            override fun onClick(view: View) {
                val space = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (space < time) {
                    return
                }
                val fragment = MainLandRightDialogFragment.Instance.newInstance(R.id.userInfoDrawerFragment)
                fragment.show(childFragmentManager)
            }
        })
    }

    /**
     * Each toolbar child gets its touch area widened by the size20 dimension, so the small icons
     * are easier to hit.
     */
    private fun initCanvasElementToolBar() {
        vBind.llElementToolbar.children.forEach {
            it.setTouchRect(requireContext().resources.getDimension(R.dimen.size20).toInt())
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
            // In touchMode 0 the element is moved with toTop. Any other mode uses
            // frameTopBottom(true) instead. Afterwards only the opposite move stays enabled,
            // because the element now sits at the top.
            if (vBind.canvasView.touchMode == 0) {
                vBind.canvasView.toTop()
            } else {
                vBind.canvasView.frameTopBottom(true)
            }
            vBind.ivToBottom.enable()
            vBind.ivToTop.unEnable()
        }
        vBind.ivToBottom.setOnClickListener {
            // Mirrors the to-top handler: toBottom in mode 0, frameTopBottom(false) otherwise, and
            // then only to-top stays enabled.
            if (vBind.canvasView.touchMode == 0) {
                vBind.canvasView.toBottom()
            } else {
                vBind.canvasView.frameTopBottom(false)
            }
            vBind.ivToBottom.unEnable()
            vBind.ivToTop.enable()
        }
    }

    /**
     * Hides the project selector and keeps only the reset and collapse buttons in the top panel.
     * The panel is then pinned to the start edge with a size30 margin and no end constraint, so it
     * sits at the left.
     */
    private fun expandScreen() {
        vBind.clProject.gone()
        vBind.llTopPanel.children.forEach {
            if (it.id == R.id.iv_reset_to_default || it.id == R.id.iv_collapse_screen) {
                it.visible()
            } else {
                it.gone()
            }
        }
        ConstraintSet().apply {
            clone(vBind.clTitleBar)
            // clear drops every existing constraint of the panel, so the centring set by
            // collapseScreen does not linger.
            clear(vBind.llTopPanel.id)
            connect(vBind.llTopPanel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, requireContext().resources.getDimension(R.dimen.size30).toInt())
            connect(vBind.llTopPanel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(vBind.llTopPanel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constrainWidth(vBind.llTopPanel.id, ConstraintSet.WRAP_CONTENT)
            applyTo(vBind.clTitleBar)
        }
        vBind.ivUserInfo.gone()
        vBind.ivAddFixture.gone()
    }

    /**
     * Undoes expandScreen. Every top-panel child except the collapse button is shown again. The
     * panel is constrained to both start and end at wrap width, which centres it, and the two
     * buttons that expandScreen hid are shown again.
     */
    private fun collapseScreen() {
        vBind.clProject.visible()
        vBind.llTopPanel.children.forEach {
            if (it.id == R.id.iv_collapse_screen) {
                it.gone()
            } else {
                it.visible()
            }
        }
        ConstraintSet().apply {
            clone(vBind.clTitleBar)
            clear(vBind.llTopPanel.id)
            connect(vBind.llTopPanel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(vBind.llTopPanel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(vBind.llTopPanel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(vBind.llTopPanel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constrainWidth(vBind.llTopPanel.id, ConstraintSet.WRAP_CONTENT)
            applyTo(vBind.clTitleBar)
        }
        vBind.ivUserInfo.visible()
        vBind.ivAddFixture.visible()
    }

    override fun setCurrentProjectName(name: String?) {
        // Skips the assignment when the text already equals the name; a null name is written as an
        // empty string.
        if (vBind.tvCurProject.text != name) {
            vBind.tvCurProject.text = name.orEmpty()
        }
    }

    override fun onScenePresetAddEvent(isMenuCome: Boolean) {
        // From the menu a new right-side dialog opens on the add page. Otherwise the already shown
        // dialog is switched to that page through mainLandRightDialogVM.
        if (isMenuCome) {
            val fragment = MainLandRightDialogFragment.Instance.newInstance(R.id.scenePresetAddFragment)
            fragment.show(childFragmentManager)
        } else {
            mainLandRightDialogVM.switchRightDialogFragment(R.id.scenePresetAddFragment)
        }
    }

    override fun onFixtureBatchDisconnect() {
        val fragment = MainLandRightDialogFragment.Instance.newInstance(R.id.fixtureBatchDisconnectFragment)
        fragment.show(childFragmentManager)
    }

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

    /**
     * Returns the title bar views that are offered as guide targets, in this fixed order.
     */
    override fun getGuideViewList(): List<View> {
        return listOf(
            vBind.clProject,
            vBind.ivIcons,
            vBind.ivMultiSelect,
            vBind.ivScenePreset,
            vBind.ivUserInfo
        )
    }

    /**
     * The two flags map straight onto the undo and redo buttons.
     */
    override fun onCanvasStateChange(isCanUndo: Boolean, isCanRedo: Boolean) {
        vBind.ivUndo.isEnabled = isCanUndo
        vBind.ivRedo.isEnabled = isCanRedo
    }

    override fun onCanvasElementDeleted(elements: List<DeleteElementIndex>) {
        // Only RealLight elements carry a device state to remove. Null MAC addresses are dropped
        // before the call, and the call is skipped when no RealLight element was deleted.
        val list = elements.filter { it.elementType == ElementType.RealLight }.map { it.macAddress }
        if (list.isNotEmpty()) {
            canvasController.deleteRealDeviceState(list.filterNotNull())
        }
    }

    override fun updateElementToolbar(hasElementSelected: Boolean, elementType: ElementType) {
        // Modes 0 and 2 behave the same. Mode 1 still shows the toolbar but disables editing. Any
        // other mode only restyles the delete button and leaves the toolbar's visibility as it
        // was.
        when (getCanvasView().touchMode) {
            0 -> {
                if (hasElementSelected) {
                    vBind.llElementToolbar.visible()
                    vBind.ivEdit.enable()
                    updateTopBottomEnableState()
                } else {
                    vBind.llElementToolbar.gone()
                }
                updateDeleteElementStyle(vBind.ivDelete, hasElementSelected)
            }

            2 -> {
                if (hasElementSelected) {
                    vBind.llElementToolbar.visible()
                    vBind.ivEdit.enable()
                    updateTopBottomEnableState()
                } else {
                    vBind.llElementToolbar.gone()
                }
                updateDeleteElementStyle(vBind.ivDelete, hasElementSelected)
            }

            1 -> {
                // Toolbar is shown but editing is disabled in this mode
                if (hasElementSelected) {
                    vBind.llElementToolbar.visible()
                    vBind.ivEdit.unEnable()
                    updateTopBottomEnableState()
                } else {
                    vBind.llElementToolbar.gone()
                }
                updateDeleteElementStyle(vBind.ivDelete, hasElementSelected)
            }

            else -> {
                updateDeleteElementStyle(vBind.ivDelete, hasElementSelected)
            }
        }
    }

    override fun onCanvasMultipleSelectChange(isMultiSelect: Boolean) {
        // Runs the base handling first, then mirrors the mode on the multi-select button's
        // selected state.
        super.onCanvasMultipleSelectChange(isMultiSelect)
        if (isMultiSelect) {
            vBind.ivMultiSelect.select()
        } else {
            vBind.ivMultiSelect.unSelect()
        }
    }

    /**
     * A position of -1 means nothing is selected, so both moves are disabled. Position 0 is the
     * bottom-most item, so only to-top applies, and the last index allows only to-bottom. For
     * example, with 4 items the last index is 3 and position 2 enables both. With a single item,
     * position 0 also equals the last index, but the 0 branch is checked first, so to-top stays
     * enabled.
     */
    private fun updateTopBottomEnableState() {
        val selectedItemPosition = vBind.canvasView.selectedItemPosition
        val itemsLastIndex = vBind.canvasView.getItemsLastIndex()
        when {
            selectedItemPosition == -1 -> {
                vBind.ivToTop.unEnable()
                vBind.ivToBottom.unEnable()
            }

            selectedItemPosition == 0 -> {
                vBind.ivToTop.enable()
                vBind.ivToBottom.unEnable()
            }

            selectedItemPosition == itemsLastIndex -> {
                vBind.ivToTop.unEnable()
                vBind.ivToBottom.enable()
            }

            else -> {
                vBind.ivToTop.enable()
                vBind.ivToBottom.enable()
            }
        }
    }

    private fun initOtherEvent() {
    }

    override fun closeDialogAndRelatedView() {
    }

    companion object {
        @JvmStatic
        fun newInstance() = PadMainDiagramProjectFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
}
