/*
 * Binds each ScenePresetModel to a tile in the large scene preset grid, where the last row carries
 * no preset and acts as the add tile. A normal tile shows the preset's colour, its name and a
 * 1-based number, and it is dimmed unless it is the scene in use. Setting isEditMode adds a
 * selection icon to every normal tile. A refresh that carries a payload goes through the payload
 * convert, which only updates that icon.
 */
package com.lorreto.ble.mesh.uipad.diagram.scenepreset

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.invisible
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.ruffian.library.widget.RLinearLayout

/**
 * 大场景预设列表适配器
 */
class PadScenePresetAdapter : BaseQuickAdapter<ScenePresetModel, BaseViewHolder>(R.layout.pad_item_large_scene_preset) {

    //是否是编辑模式
    var isEditMode = false

    /**
     * The full bind has two branches, the add tile and a normal preset tile, and each one sets
     * every view it touches so a recycled holder keeps nothing from its last item.
     */
    override fun convert(holder: BaseViewHolder, item: ScenePresetModel) {
        val lyColor = holder.getView<RLinearLayout>(R.id.ly_color)
        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        val llAddIcon = holder.getView<LinearLayoutCompat>(R.id.ll_add_icon)

        val tvSceneName = holder.getView<TextView>(R.id.tv_scene_name)

        val clSelectParent = holder.getView<ConstraintLayout>(R.id.cl_select_parent)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        // The add tile must have a null preset and be the last row. Its edit and use flags are
        // cleared so the entry can never count as selected, and its select overlay is hidden even
        // in edit mode.
        if (item.projectScenePreset == null && holder.bindingAdapterPosition == data.size - 1) {
            lyColor.invisible()
            llAddIcon.visible()
            tvSceneName.text = context.getString(R.string.scene_preset_word1)
            item.isEditSelect = false
            item.isUseSelect = false
            clSelectParent.invisible()
        } else {
            lyColor.visible()
            llAddIcon.invisible()
            if (isEditMode) {
                ivSelect.isSelected = item.isEditSelect
                clSelectParent.visible()
            } else {
                clSelectParent.invisible()
            }
            // Rows that are not the add tile must carry a preset, otherwise this !! throws.
            lyColor.helper.setBackgroundColorNormal(item.projectScenePreset!!.sceneColor)
            tvSceneName.text = item.projectScenePreset?.sceneName.toString()
            lyColor.isSelected = item.isUseSelect
            // The scene in use is drawn fully opaque and every other scene at 0.7 alpha.
            if (lyColor.isSelected) {
                lyColor.alpha = 1.0f
            } else {
                lyColor.alpha = 0.7f
            }
            // The number is the adapter position plus one, so position 0 shows "1".
            tvNumber.text = (holder.bindingAdapterPosition + 1).toString()
        }
    }

    override fun convert(holder: BaseViewHolder, item: ScenePresetModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Without a payload this does nothing more. With a payload in edit mode, only the select
        // icon is refreshed and the add tile is skipped, so toggling a selection does not rebind
        // colour or name.
        if (payloads.isNotEmpty() && isEditMode) {
            val ivSelect = holder.getView<ImageView>(R.id.iv_select)
            if (item.projectScenePreset != null && holder.bindingAdapterPosition != data.size - 1) {
                ivSelect.isSelected = item.isEditSelect
            }
        }

    }

}
