/*
 * A bottom sheet that shows scene presets in a four-column grid, always followed by one trailing
 * "add" tile that setList appends. Tapping a tile outside edit mode marks it as in use and reports
 * it. In edit mode, taps toggle check marks instead, and the all-select, delete and rename buttons
 * act on the checked presets. Builder keeps the tile data, the index of the in-use tile and a
 * running count of checked tiles, and it keeps the shade overlays and header text in step with
 * them. Callers learn of results through SceneIconListener, and after a delete or rename they are
 * expected to pass fresh data to setList.
 */
package com.lorreto.ble.mesh.ui.scene_preset

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewScenePresetListBinding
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

class ScenePresetListDialog {

    /**
     * Callbacks from the sheet to its owner; the sheet saves or deletes data itself before
     * reporting.
     */
    interface SceneIconListener {
        /**
         * haveSize is sceneListSize, the number of real presets without the add tile.
         */
        fun onAddScenePreset(haveSize: Int)
        fun onSceneIconClick(scene: ScenePresetModel, selectedSceneIndex: Int)
        /**
         * isAllDelete is true when the checked count equals sceneListSize; isDeleteCurrentSelect
         * is true when the in-use tile was among those deleted.
         */
        fun onSceneDeleteFinish(isAllDelete: Boolean, isDeleteCurrentSelect: Boolean)
        fun onSceneRenameFinish()
    }

    class Builder(val context: Context) {

        private val binding: ViewScenePresetListBinding by lazy { ViewScenePresetListBinding.inflate(LayoutInflater.from(context)) }

        private val sceneAdapter: ScenePresetAdapter by lazy { ScenePresetAdapter() }

        private var listener: SceneIconListener? = null


        /**
         * Set to null when the layer is dismissed, so isShowing then reports false.
         */
        private var dialog: DialogLayer? = null

        /**
         * Adapter index of the tile marked isUseSelect, or null if none has been chosen.
         */
        private var lastSelectPosition:Int? = null

        /**
         * Running count of checked real presets; it must be adjusted in every path that changes
         * isEditSelect so the shades and the all-select icon stay correct.
         */
        private var editSelectCount = 0


        init {
            // Outside taps and the back key do not cancel the layer; outside touches are handled
            // by hand further down so that edit mode can block them.
            dialog = DialogLayer(context)
                .contentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .avoidStatusBar(true)
                .doOnDismiss { dialog = null }
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })


            //初始化列表数据
            val manager = GridLayoutManager(context, 4)
            binding.rvSceneList.run {
                setHasFixedSize(true)
                layoutManager = manager
                adapter = sceneAdapter
            }

            // The last index is always the add tile; every other index is a real preset.
            sceneAdapter.setOnItemClickListener { adapt, view, i ->

                if (i == sceneAdapter.data.size - 1) {
                    if (sceneAdapter.isEditMode) {
                        ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_preset_word7))
                        return@setOnItemClickListener
                    }
                    listener?.onAddScenePreset(sceneListSize)
                } else {

                    // In edit mode a tap only flips the check mark and passes a payload, letting
                    // the adapter do a partial rebind; the in-use selection is left alone.
                    if (sceneAdapter.isEditMode) {
                        sceneAdapter.data[i].run {
                            val selected = isEditSelect
                            isEditSelect = !selected
                        }
                         sceneAdapter.notifyItemChanged(i, "payload")

                        onChangeEditSelectCountUI(i)

                    } else {

                        selectSceneIndexUI(i)

                        listener?.onSceneIconClick(sceneAdapter.data[i],i)

                    }

                }

            }


            //取消按钮，编辑和普通按钮状态切换
            binding.tvCancel.setOnClickListener { dialog?.dismiss() }
            // Toggles edit mode without clearing check marks or editSelectCount, so checks made
            // earlier show again when edit mode is entered once more.
            binding.tvEdit.setOnClickListener {
                sceneAdapter.isEditMode = !sceneAdapter.isEditMode
                showEditModeStatusUI()
            }

            //全选按钮和标题点击都可以全选
            binding.flAllSelect.setOnClickListener { onAllSelect() }
            // The title acts as a second all-select target, but only while in edit mode.
            binding.tvTitle.setOnClickListener { if (sceneAdapter.isEditMode) binding.flAllSelect.performClick() }

            //删除逻辑
            binding.tvDelete.setOnClickListener {
                if (getEditSelectSceneList().isEmpty()) {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_preset_word10))
                    return@setOnClickListener
                }
                onShowDeleteSceneDialog()
            }
            //重命名逻辑
            binding.tvRename.setOnClickListener {
                val list = getEditSelectSceneList()
                // Rename needs exactly one checked preset; two or more show a hint, and none does
                // nothing.
                if (list.size > 1) {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_preset_word8))
                } else if (list.size == 1) {
                    onRenameSceneDialog(list[0].first)
                }
            }

            // Tapping outside closes the sheet only in normal mode, so edits are not lost by a
            // stray touch.
            dialog?.doOnOutsideTouched { if (!sceneAdapter.isEditMode) dialog?.dismiss() }
        }

        /**
         * Excludes the trailing add tile, e.g. data of 5 items gives 4.
         */
        val sceneListSize: Int
            get() = sceneAdapter.data.size - 1


        //编辑模式下勾选变化后的UI刷新逻辑
        private fun onChangeEditSelectCountUI(position: Int) {
            // Reads the flag after it was toggled, so a true value means one more checked tile.
            // With 3 presets plus the add tile, data.size is 4, and checking the third preset
            // makes the count 3, which lights the all-select icon.
            val selected = sceneAdapter.data[position].isEditSelect
            if (selected) editSelectCount++ else editSelectCount--
            onSetEditCountTipText()
            showEditIconCanUseUI()
            binding.ivAllSelect.isSelected = editSelectCount == sceneAdapter.data.size - 1
        }


        private fun onSetEditCountTipText() {
            val string = context.getString(R.string.scene_preset_word14)
            val string1 = context.getString(R.string.scene_preset_word15)
            binding.tvEditCountTip.text = string + " " + editSelectCount + " " + string1
        }


        //重命名场景名称对话框
        private fun onRenameSceneDialog(item: ScenePresetModel) {

            // The dialog opens with an input box filled with the current name; it is dismissed
            // only when the new name is unique, so a clashing name leaves it open for another try.
            val dialog = BlackHintDialog(context,
                context.getString(R.string.light_word62),
                true, item.projectScenePreset?.sceneName.toString(), true, 20)
            dialog.setOnListener(object : BlackHintDialog.ClickListener {
                override fun cancle() {
                    dialog.dismiss()
                }

                override fun confirm() {
                    val scene = item.projectScenePreset
                    scene?.run {
                        val newName = dialog.inputName!!
                        // Compares against every tile's name, the one being renamed included.
                        if (checkNameExist(newName)) {
                            ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_preset_word11))
                        } else {
                            dialog.dismiss()
                            sceneName = newName
                            BoxMultiHelper.saveScenePreset(scene)
                            resetAfterControl()

                            listener?.onSceneRenameFinish()
                        }

                    }
                }
            })
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        //删除场景对话框，确认后删除勾选的场景
        private fun onShowDeleteSceneDialog() {
            val dialog = BlackHintDialog(context, context.getString(R.string.scene_preset_word9), false)
            dialog.setOnListener(object : BlackHintDialog.ClickListener {
                override fun cancle() {
                    dialog.dismiss()
                }

                override fun confirm() {

                    dialog.dismiss()

                    val list = getEditSelectSceneList()

                    // Entries without a projectScenePreset have nothing stored to delete, so they
                    // are dropped.
                    val scenes = list.mapNotNull { it.first.projectScenePreset }

                    // Matching on the saved adapter index tells whether the in-use scene is among
                    // the deleted ones.
                    val deleteCurrentSelect = list.firstOrNull { it.second == lastSelectPosition }

                    BoxMultiHelper.deleteScenePresetList(scenes)

                    // Resets only the counter, the shades and the all-select icon; the tile list
                    // stays as it is until setList is called again.
                    resetAfterControl()


                    listener?.onSceneDeleteFinish(list.size == sceneListSize,deleteCurrentSelect !=null)

                }

            })

            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        //检查名字是否存在
        private fun checkNameExist(inputName: String): Boolean {
            val fineName = sceneAdapter.data.firstOrNull { it.projectScenePreset?.sceneName == inputName }
            return fineName!=null
        }

        //获取被勾选的场景
        private fun getEditSelectSceneList(): MutableList<Pair<ScenePresetModel, Int>> {
            // Pairs each checked model with its adapter index, which the delete path uses to match
            // lastSelectPosition.
            val list = mutableListOf<Pair<ScenePresetModel, Int>>()
            sceneAdapter.data.forEachIndexed { index, sceneViewModel ->
                if (sceneViewModel.isEditSelect) {
                    list += Pair(sceneViewModel, index)
                }
            }
            return list.filter { it.first.projectScenePreset!=null }.toMutableList()
        }

        //全选的逻辑
        private fun onAllSelect() {

            binding.ivAllSelect.run {
                isSelected = !isSelected
                sceneAdapter.data.forEach {
                    it.isEditSelect = isSelected
                }
                sceneAdapter.notifyItemRangeChanged(0, sceneAdapter.data.size, "payload")
                // The flags loop also marks the add tile, but the count is set to the real preset
                // total, e.g. 4 tiles give 3.
                editSelectCount = if (isSelected) sceneAdapter.data.size - 1 else 0
            }
            onSetEditCountTipText()
            showEditIconCanUseUI()
        }

        //刷新编辑状态的功能按钮可用状态
        private fun showEditIconCanUseUI() {

            // A visible shade greys out its button; delete is enabled for one or more checked
            // presets.
            if (editSelectCount > 0) gone(binding.vDeleteShade) else visible(binding.vDeleteShade)

            // Rename is enabled only when exactly one preset is checked.
            if (editSelectCount != 1) visible(binding.vRenameShade) else gone(binding.vRenameShade)

        }

        //切换编辑模式UI逻辑
        private fun showEditModeStatusUI() {
            if (sceneAdapter.isEditMode) {
                visible(binding.flAllSelect)
                binding.tvTitle.text = context.getString(R.string.light_word14)
                binding.tvEdit.text = context.getString(R.string.scene_preset_word6)

                visible(binding.llEditFun)

                gone(binding.tvCancel)
                visible(binding.tvEditCountTip)

                onSetEditCountTipText()
                showEditIconCanUseUI()
            } else {
                gone(binding.flAllSelect)
                binding.tvTitle.text = context.getString(R.string.scene_preset_word2)
                binding.tvEdit.text = context.getString(R.string.scene_preset_word5)

                invisible(binding.llEditFun)

                visible(binding.tvCancel)
                gone(binding.tvEditCountTip)
            }
            // A full rebind with no payload, so every tile redraws its edit-mode look.
            sceneAdapter.notifyItemRangeChanged(0, sceneAdapter.data.size)

        }

        //事后清除状态
        private fun resetAfterControl(){
            // The all-select icon is cleared so that the next tap on it selects everything again
            // instead of clearing.
            editSelectCount = 0
            onSetEditCountTipText()
            showEditIconCanUseUI()
            if (binding.ivAllSelect.isSelected) binding.ivAllSelect.isSelected = false
        }

        //设置场景数据
        fun setList(sceneList: MutableList<ScenePresetModel>,lastSelectUseIndex:Int? = null ,checkEditPosition: Int? = null): Builder {

            // The caller's list is changed in place: flags are set on its items and the add tile
            // is appended. With an empty list the Edit button is hidden and edit mode is left.
            if (sceneList.size <= 0) {
                gone(binding.tvEdit)
                if (sceneAdapter.isEditMode) {
                    sceneAdapter.isEditMode = false
                    showEditModeStatusUI()
                }

            } else {
                visible(binding.tvEdit)
            }

            //设置选择节目UI逻辑

            if (lastSelectUseIndex !=null && lastSelectUseIndex >=0 && lastSelectUseIndex < sceneList.size ){

                // Out-of-range or null indices leave lastSelectPosition as it was, e.g. index 3 on
                // a list of 3 is ignored.
                lastSelectPosition = lastSelectUseIndex

                sceneList[lastSelectUseIndex].isUseSelect = true
            }

            //设置编辑模式状态
            checkEditPosition?.let {
                // Lets the caller open the sheet already in edit mode with one preset checked, so
                // the count starts at 1.
                if (it < 0 || it >= sceneList.size) return@let
                sceneAdapter.isEditMode = true
                sceneList[it].isEditSelect = true
                editSelectCount = 1
                showEditModeStatusUI()
            }

            //添加一个特殊按钮
            sceneList += ScenePresetModel()
            //覆盖列表数据
            sceneAdapter.setList(sceneList)


            return this
        }

        //使用某个节目
        private fun selectSceneIndexUI(selectUseIndex:Int){

            // Ignores the add tile and out-of-range indices. The old in-use tile is cleared before
            // the new one is marked, so at most one tile carries isUseSelect from this path.
            if (inRange(selectUseIndex).not()) return


            //取消其他选中UI
            lastSelectPosition?.let {
                if (inRange(it)) {
                    //清除选中状态
                    sceneAdapter.data[it].isUseSelect = false
                    sceneAdapter.notifyItemChanged(it)
                }
            }


            //修改数据状态
            lastSelectPosition = selectUseIndex
            sceneAdapter.data[selectUseIndex].isUseSelect = true
            sceneAdapter.notifyItemChanged(selectUseIndex)



        }


        private fun inRange(position: Int): Boolean {
            // Valid indices run from 0 up to the last real preset, e.g. 0 to 3 when data holds 5
            // items.
            return position in 0 until sceneAdapter.data.size - 1
        }



        fun show(): Builder {
            // The height is set after show, once the content view is attached; the sheet uses the
            // full width and a height from the size370 dimension.
            dialog?.show()
            dialog?.contentView!!.apply {
                layoutParams.apply {
                    // The sheet spans the full width at a fixed height.
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = context.resources.getDimension(R.dimen.size370).toInt()
                }
            }
            return this
        }

        fun isShowing(): Boolean {
            // Both parts are needed: a dismissed layer is nulled, and a live one may not be shown
            // yet.
            return dialog != null && dialog!!.isShown
        }
        fun setOnSceneIconListener(listener: SceneIconListener): Builder{
            this.listener = listener
            return this
        }

    }
}
