/*
 * Binds ScenePresetModel rows to the compact scene preset list, which has no add tile and no edit
 * mode. Each row shows the preset colour, its name and a 1-based number, and only the scene in use
 * is shown fully opaque. selectSceneIndexUI moves the in-use mark from one index to another and
 * refreshes just those two rows. The caller passes in the previous index.
 */
package com.lorreto.ble.mesh.uipad.diagram.scenepreset

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.ruffian.library.widget.RLinearLayout

/**
 * 小场景预设列表适配器
 */
class PadSmallScenePresetAdapter : BaseQuickAdapter<ScenePresetModel, BaseViewHolder>(R.layout.pad_item_small_scene_preset) {

    override fun convert(holder: BaseViewHolder, item: ScenePresetModel) {
        val lyColor = holder.getView<RLinearLayout>(R.id.ly_color)
        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        val tvSceneName = holder.getView<TextView>(R.id.tv_scene_name)
        // With a null preset the background colour is not set, so a recycled row keeps the colour
        // from its last bind.
        if (item.projectScenePreset != null) {
            lyColor.helper.setBackgroundColorNormal(item.projectScenePreset!!.sceneColor)
        }
        tvSceneName.text = item.projectScenePreset?.sceneName.toString()
        lyColor.isSelected = item.isUseSelect
        if (lyColor.isSelected) {
            lyColor.alpha = 1.0f
        } else {
            lyColor.alpha = 0.7f
        }
        tvNumber.text = (holder.bindingAdapterPosition + 1).toString()
    }

    /**
     * 更新UI，选中当前场景
     */
    fun selectSceneIndexUI(selectUseIndex: Int, lastSelectPosition: Int, onFinishSelect: () -> Unit) {
        // Nothing happens and onFinishSelect is not called when the target index is out of range.
        // An out-of-range previous index is ignored, and the target is still selected.
        if (inRange(selectUseIndex)) {
            if (lastSelectPosition >= 0 && inRange(lastSelectPosition)) {
                data.get(lastSelectPosition).run {
                    isUseSelect = false
                    notifyItemChanged(lastSelectPosition)
                }
            }
            data.get(selectUseIndex).run {
                isUseSelect = true
                notifyItemChanged(selectUseIndex)
                // The callback runs only after the new row is marked and its refresh has been
                // requested.
                onFinishSelect()
            }

        }

    }


    /**
     * A position is valid from 0 up to data.size - 1. For example, with 5 rows, 4 is valid and 5
     * is not.
     */
    fun inRange(position: Int): Boolean {
        return position >= 0 && position < data.size
    }

}
