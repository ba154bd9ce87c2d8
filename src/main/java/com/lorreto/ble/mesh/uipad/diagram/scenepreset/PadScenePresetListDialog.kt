/*
 * Shows saved scene presets in a four-column grid inside a centred AnyLayer dialog, with a
 * trailing "+" cell for adding a new preset. The Builder fills the adapter through setList, sends
 * taps to listener callbacks and switches between normal mode, where a tap marks the scene in use,
 * and edit mode, where taps toggle selections for delete or rename. Renames and deletes are
 * written through BoxMultiHelper and then reported to the listener. The shared state is the
 * adapter's edit flags, editSelectCount and lastSelectPosition, and the UI helpers keep the count
 * text, the all-select icon and the action shades in line with it.
 */
package com.lorreto.ble.mesh.uipad.diagram.scenepreset

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadViewScenePresetListBinding
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.invisible
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.lorreto.ble.mesh.util.ToolUtil

import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.doOnOutsideTouched
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * Only holds the Builder and the listener interface; it has no state of its own.
 */
class PadScenePresetListDialog {

    /**
     * Call setList before show so the adapter has its "+" cell, and set the listener before any
     * taps so callbacks are not lost.
     */
    class Builder(val context: Context) {

        private var listener: SceneIconListener? = null

        /**
         * Inflated lazily on first access through bindingValue, which happens while the dialog
         * property is being initialised.
         */
        private val binding by lazy {
            PadViewScenePresetListBinding.inflate(LayoutInflater.from(context))
        }

        /**
         * The back key and ordinary outside taps do not close the dialog; the outside-touch
         * handler set in init closes it only outside edit mode.
         */
        private var dialog: DialogLayer? =
            DialogLayer(context).contentView(bindingValue.root).backgroundDimDefault()
                .gravity(Gravity.CENTER).avoidStatusBar(true).doOnDismiss {
                    // Clearing the reference makes isShowing return false and turns later dialog?.
                    // calls into no-ops.
                    dialog = null
                }.cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createAlphaInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createAlphaOutAnim(target)
                    }

                })

        private val sceneAdapter by lazy {
            PadScenePresetAdapter()
        }

        /**
         * Mirrors the number of selected scenes; it is changed step by step on taps, set in bulk
         * by all-select and setList, and set to zero by resetAfterControl.
         */
        private var editSelectCount: Int = 0

        /**
         * Adapter position of the scene currently marked in use; selectSceneIndexUI clears the
         * previous one, and delete uses it to tell whether that scene was removed.
         */
        private var lastSelectPosition: Int? = null

        init {
            val gridLayoutManager = GridLayoutManager(context, 4)
            bindingValue.rvSceneList.setHasFixedSize(true)
            bindingValue.rvSceneList.layoutManager = gridLayoutManager
            bindingValue.rvSceneList.adapter = sceneAdapter

            // The last position is always the "+" placeholder that setList appends, so every
            // smaller position is a real scene.
            sceneAdapter.setOnItemClickListener { _, _, position ->
                if (position == sceneAdapter.data.size - 1) {//最后一个"+"按钮
                    if (sceneAdapter.isEditMode) {//编辑模式
                        ToolUtil.getInstance().showShort(
                            context, context.getString(R.string.scene_preset_word7)
                        )
                    } else {
                        listener?.onAddScenePreset(getSceneCanUseNameCursor())
                    }
                } else {//场景图标
                    if (sceneAdapter.isEditMode) {//编辑模式
                        // Toggles the flag and redraws only that cell with a "payload" partial
                        // update, then adjusts the counter from the new flag value.
                        val isEditSelect = sceneAdapter.data[position].isEditSelect
                        sceneAdapter.data[position].isEditSelect = !isEditSelect
                        sceneAdapter.notifyItemChanged(position, "payload")
                        onChangeEditSelectCountUI(position)
                    } else {
                        // The highlight is updated before the listener is told, so a listener that
                        // reads the adapter sees the new selection.
                        selectSceneIndexUI(position)
                        listener?.onSceneIconClick(sceneAdapter.data[position], position)
                    }
                }
            }

            bindingValue.ivClose.setOnClickListener {
                dialog?.dismiss()
            }
            // 点击"编辑"
            bindingValue.tvEdit.setOnClickListener {
                sceneAdapter.isEditMode = true
                showEditModeStatusUI()
            }
            // 点击编辑界面"返回按钮"
            bindingValue.ivEditBack.setOnClickListener {
                sceneAdapter.isEditMode = false
                showEditModeStatusUI()
            }

            // All-select switches on or off depending on the icon's current selected state.
            bindingValue.flAllSelect.setOnClickListener {
                onAllSelect()
            }

            //删除场景
            bindingValue.tvDelete.setOnClickListener {
                // Deletion needs at least one selected scene; otherwise only a toast appears.
                val editSelectSceneList = getEditSelectSceneList()
                if (editSelectSceneList.isEmpty()) {
                    ToolUtil.getInstance().showShort(
                        context, context.getString(R.string.scene_preset_word10)
                    )
                } else {
                    onShowDeleteSceneDialog()
                }
            }

            //重命名场景
            bindingValue.tvRename.setOnClickListener {
                // Rename works only when exactly one scene is selected; with none selected the tap
                // does nothing.
                val editSelectSceneList = getEditSelectSceneList()
                if (editSelectSceneList.size > 1) {
                    ToolUtil.getInstance().showShort(
                        context, context.getString(R.string.scene_preset_word8)
                    )
                } else if (editSelectSceneList.size == 1) {
                    onRenameSceneDialog(editSelectSceneList[0].first)
                }
            }

            // Outside taps are ignored during edit mode so a selection in progress is not lost.
            dialog?.doOnOutsideTouched {
                if (!sceneAdapter.isEditMode) {
                    dialog?.dismiss()
                }
            }
        }

        /**
         * A getter with no backing field, so using it in the dialog initialiser above forces the
         * lazy inflation at that point.
         */
        private val bindingValue: PadViewScenePresetListBinding
            get() = binding

        /**
         * Subtracts the "+" cell; for example, four adapter items mean three scenes.
         */
        fun getSceneListSize(): Int {
            return sceneAdapter.data.size - 1
        }

        /**
         * 获取可以使用的场景名称下标
         * @return 返回场景下标
         */
        fun getSceneCanUseNameCursor(): Int {
            // The cursor starts at data.size, which is the scene count plus one because of the
            // trailing "+" item. Each name containing the current cursor as a substring bumps it
            // by one, until no name contains it. Example: 3 scenes give a start of 4; if
            // one name contains "4", the result is 5.
            var cursor = sceneAdapter.data.size
            while (sceneAdapter.data.any { scene ->
                    scene.projectScenePreset?.sceneName?.contains(cursor.toString()) == true
                }) {
                cursor++
            }

            return cursor
        }

        /**
         * 改变选中"编辑模式"下的数量
         */
        private fun onChangeEditSelectCountUI(position: Int) {
            // Reads the flag after the toggle, so a cell that has just been selected adds one.
            val isEditSelect = sceneAdapter.data[position].isEditSelect
            if (isEditSelect) {
                editSelectCount++
            } else {
                editSelectCount--
            }
            onSetEditCountTipText()
            showEditIconCanUseUI()
            // The all-select icon is lit only when every scene is selected, for example a count of
            // 3 with 4 adapter items.
            bindingValue.ivAllSelect.isSelected = editSelectCount == sceneAdapter.data.size - 1
        }

        /**
         * 设置选中灯具数量文字内容
         */
        private fun onSetEditCountTipText() {
            //选中 12 灯具
            val string = context.getString(R.string.scene_preset_word14)
            val string2 = context.getString(R.string.scene_preset_word15)
            // Builds the tip as the two string resources with the count between them, separated by
            // spaces.
            val format = "$string $editSelectCount $string2"
            bindingValue.tvEditCountTip.text = format
        }

        /**
         * 重命名场景
         */
        private fun onRenameSceneDialog(item: ScenePresetModel) {
            val dialog: BlackHintDialog = BlackHintDialog(
                context,
                context.getString(R.string.light_word62),
                true,
                item.projectScenePreset?.sceneName.toString(),
                true,
                20
            )
            dialog.setOnListener(object : BlackHintDialog.ClickListener {
                override fun cancle() {
                    dialog.dismiss()
                }

                override fun confirm() {
                    // Nothing happens on confirm if the model has no preset.
                    item.projectScenePreset?.let { scenePresetItem ->
                        val inputName: String = dialog.getInputName()!!
                        // The check also matches the scene's own current name, so confirming the
                        // name unchanged shows the duplicate toast.
                        val checkNameExist: Boolean = checkNameExist(inputName)
                        if (checkNameExist) {
                            ToolUtil.getInstance().showShort(
                                context, context.getString(R.string.scene_preset_word11)
                            )
                        } else {
                            // 如果不存在他的"新名字",则可以修改
                            dialog.dismiss()
                            scenePresetItem.sceneName = inputName
                            BoxMultiHelper.saveScenePreset(scenePresetItem)
                            // Resets the counter, tip and shades, but leaves the models'
                            // isEditSelect flags and the adapter cells as they are.
                            resetAfterControl()
                            listener?.onSceneRenameFinish()
                        }
                    }
                }
            })
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        /**
         * 删除场景
         */
        private fun onShowDeleteSceneDialog() {
            val dialog = BlackHintDialog(
                context, context.getString(R.string.scene_preset_word9), false
            )
            dialog.setOnListener(object : BlackHintDialog.ClickListener {
                override fun cancle() {
                    dialog.dismiss()
                }

                override fun confirm() {
                    dialog.dismiss()
                    // The selection is read again at confirm time, from the same adapter state the
                    // delete button checked.
                    val editSelectSceneList = getEditSelectSceneList()
                    val deleteSceneItemList = editSelectSceneList.mapNotNull {
                        (it.first).projectScenePreset
                    }

                    // True when one of the deleted positions is the scene currently marked in use.
                    val isDeleteCurrentSelect =
                        editSelectSceneList.find { it.second == lastSelectPosition } != null

                    BoxMultiHelper.deleteScenePresetList(deleteSceneItemList)
                    resetAfterControl()
                    // The adapter is not changed here, so the scene count still includes the
                    // deleted items; for example, 3 selected out of 3 scenes reports that all were
                    // deleted.
                    listener?.onSceneDeleteFinish(
                        editSelectSceneList.size == getSceneListSize(), isDeleteCurrentSelect
                    )
                }
            })
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        /**
         * 检查"重命名"的名字是否重复
         */
        private fun checkNameExist(inputName: String): Boolean {
            // Compares against every adapter item; the placeholder only matches if its preset has
            // that same name.
            return sceneAdapter.data.find { it.projectScenePreset?.sceneName == inputName } != null
        }

        /**
         * 获取"编辑模式"下被选中的场景
         * @return first->场景对象模型,second->position对应
         */
        private fun getEditSelectSceneList(): MutableList<Pair<ScenePresetModel, Int>> {
            // Pairs each model with its adapter position before filtering, so the second value
            // stays a valid index into sceneAdapter.data.
            return sceneAdapter.data.mapIndexed { index, model ->
                Pair(model, index)
            }.filter { it.first.isEditSelect == true && it.first.projectScenePreset != null }
                .toMutableList()
        }

        /**
         * 编辑模式下全选事件
         */
        private fun onAllSelect() {
            val ivAllSelect = bindingValue.ivAllSelect
            // The icon's new state decides whether every item's flag is set or cleared, including
            // the placeholder's.
            ivAllSelect.isSelected = !ivAllSelect.isSelected
            sceneAdapter.data.forEach {
                it.isEditSelect = ivAllSelect.isSelected
            }
            // A "payload" range update redraws every cell in place instead of fully rebinding each
            // one.
            sceneAdapter.notifyItemRangeChanged(0, sceneAdapter.data.size, "payload")

            //更新一下选中数量
            editSelectCount = if (ivAllSelect.isSelected) {
                sceneAdapter.data.size - 1
            } else {
                0
            }
            onSetEditCountTipText()
            showEditIconCanUseUI()
        }

        /**
         * 更新编辑选中的“删除”和“重命名”是否可用UI
         */
        private fun showEditIconCanUseUI() {
            // The delete shade disappears once anything is selected; the rename shade disappears
            // only when exactly one scene is selected.
            if (editSelectCount > 0) {
                gone(bindingValue.vDeleteShade)
            } else {
                visible(bindingValue.vDeleteShade)
            }

            if (editSelectCount != 1) {
                visible(bindingValue.vRenameShade)
            } else {
                gone(bindingValue.vRenameShade)
            }
        }

        /**
         * 显示是否开启了编辑模式
         */
        private fun showEditModeStatusUI() {
            if (sceneAdapter.isEditMode) {
                visible(bindingValue.flAllSelect)
                gone(bindingValue.tvEdit)
                visible(bindingValue.llEditFun)
                visible(bindingValue.tvEditCountTip)
                visible(bindingValue.ivEditBack)
                gone(bindingValue.tvTitle)
                onSetEditCountTipText()
                showEditIconCanUseUI()
            } else {
                gone(bindingValue.flAllSelect)
                visible(bindingValue.tvEdit)
                invisible(bindingValue.llEditFun)
                gone(bindingValue.tvEditCountTip)
                gone(bindingValue.ivEditBack)
                visible(bindingValue.tvTitle)
            }
            //切换模式后刷新整个列表
            sceneAdapter.notifyItemRangeChanged(0, sceneAdapter.data.size)
        }

        /**
         * 内部的一些重置操作
         */
        private fun resetAfterControl() {
            // Also runs the shade and tip updates, so the delete and rename buttons are shaded
            // again straight away.
            editSelectCount = 0
            onSetEditCountTipText()
            showEditIconCanUseUI()
            if (bindingValue.ivAllSelect.isSelected) bindingValue.ivAllSelect.isSelected = false
        }

        /**
         * 设置场景列表数据集合
         * @param sceneList 场景列表数据集合
         * @param lastSelectUseIndex 上一个选中的索引
         * @param checkEditPosition 选中的编辑索引
         */
        fun setList(
            sceneList: MutableList<ScenePresetModel>,
            lastSelectUseIndex: Int? = null,
            checkEditPosition: Int? = null
        ): Builder {
            // Size is taken before the "+" item is added, so zero means there are no real scenes
            // and the edit entry is hidden and edit mode is left.
            val size = sceneList.size
            if (size <= 0) {
                gone(bindingValue.tvEdit)
                if (sceneAdapter.isEditMode) {
                    sceneAdapter.isEditMode = false
                    showEditModeStatusUI()
                }
            } else {
                if (sceneAdapter.isEditMode) {
                    gone(bindingValue.tvEdit)
                } else {
                    visible(bindingValue.tvEdit)
                }
            }
            // Indices that fall outside the scene list are ignored without any message.
            lastSelectUseIndex?.let {
                if (it >= 0 && it < sceneList.size) {
                    lastSelectPosition = it
                    sceneList[it].isUseSelect = true
                }
            }
            // Opens the dialog already in edit mode with that one scene selected, setting the
            // counter to 1 whatever it held before.
            checkEditPosition?.let {
                if (it >= 0 && it < sceneList.size) {
                    sceneAdapter.isEditMode = true
                    sceneList[it].isEditSelect = true
                    editSelectCount = 1
                    showEditModeStatusUI()
                }
            }

            // Adds the placeholder to the caller's own list after the index checks, so those
            // checks only ever cover real scenes. For example, three scenes become four items with
            // "+" at position 3.
            sceneList.add(ScenePresetModel())
            sceneAdapter.setList(sceneList)
            return this
        }

        /**
         * 场景选中
         * @param selectUseIndex 场景中选中的索引
         */
        private fun selectSceneIndexUI(selectUseIndex: Int) {
            // Ignores the "+" position and any stale index left from an earlier list.
            if (!inRange(selectUseIndex)) return
            val last = lastSelectPosition
            if (last != null && inRange(last)) {
                sceneAdapter.data[last].isUseSelect = false
                sceneAdapter.notifyItemChanged(last)
            }
            lastSelectPosition = selectUseIndex
            sceneAdapter.data[selectUseIndex].isUseSelect = true
            sceneAdapter.notifyItemChanged(selectUseIndex)
        }

        private fun inRange(position: Int): Boolean {
            // Upper bound is data.size - 1, so with 4 items only positions 0 to 2 count as in
            // range.
            return position >= 0 && position < (sceneAdapter.data.size - 1)
        }


        fun show(): Builder {
            dialog?.show()
            // The size is applied after show so the content view and its layout params already
            // exist.
            val layoutParams = dialog?.contentView!!.layoutParams
            layoutParams.width = context.resources.getDimension(R.dimen.size_p380).toInt()
            layoutParams.height = context.resources.getDimension(R.dimen.size_p450).toInt()
            return this
        }

        fun isShowing(): Boolean {
            // Reads the layer's shown state, and gives false once dismissal has cleared the
            // reference.
            return dialog?.isShown ?: false
        }

        fun setOnSceneIconListener(listener: SceneIconListener): Builder {
            this.listener = listener
            return this
        }

    }

    /**
     * All callbacks come from the Builder's click handlers, and the rename and delete callbacks
     * are called after the data has been saved through BoxMultiHelper.
     */
    interface SceneIconListener {
        /**
         * 调整自定义
         * @param canUseNameCursor 当前支持调整自定义的默认下标
         */
        fun onAddScenePreset(canUseNameCursor: Int)

        /**
         * 点击场景图标
         */
        fun onSceneIconClick(scene: ScenePresetModel, selectedSceneIndex: Int)

        /**
         * 编辑模式的之后，"重新命名"完成
         */
        fun onSceneRenameFinish()

        /**
         * 编辑模式的之后，"删除操作"完成
         * @param isAllDelete 是否全部删除
         * @param isDeleteCurrentSelect 是否删除了选中的
         */
        fun onSceneDeleteFinish(isAllDelete: Boolean, isDeleteCurrentSelect: Boolean)
    }


}
