/*
 * Binds scene presets into large cells showing a colour swatch, a name and, in edit mode, a select
 * marker. An item with no preset in the last position is drawn as an add cell instead of a preset.
 * The full convert sets every view, and the payload convert refreshes only the select icon for
 * fast toggling in edit mode. isEditMode is read on every bind, so changing it needs a rebind
 * before it shows.
 */
package com.lorreto.ble.mesh.ui.scene_preset

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.invisible
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.ruffian.library.widget.RLinearLayout

class ScenePresetAdapter :
    BaseQuickAdapter<ScenePresetModel, BaseViewHolder>(R.layout.item_large_scene_preset) {


    //默认不是编辑模式
    var isEditMode = false

    override fun convert(holder: BaseViewHolder, item: ScenePresetModel) {
        val colorLy: RLinearLayout = holder.getView(R.id.ly_color)
        val tvName: TextView = holder.getView(R.id.tv_scene_name)

        val selectCl: ConstraintLayout = holder.getView(R.id.cl_select_parent)
        val selectIv: ImageView = holder.getView(R.id.iv_select)

        //自定义颜色，并且最后一个
        if (item.projectScenePreset == null && holder.bindingAdapterPosition == data.size - 1) {
            // Add cell: both selection flags are forced to false here, so the add entry never
            // counts as edit-selected or in use, whatever was set on it before.
            colorLy.invisible()
            holder.setVisible(R.id.ll_add_icon, true)
            tvName.text = context.getString(R.string.scene_preset_word1)
            item.isEditSelect = false
            item.isUseSelect = false
            selectCl.invisible()
        } else {
            colorLy.visible()
            holder.setVisible(R.id.ll_add_icon, false)
            // The select marker is shown only in edit mode, and its state comes from isEditSelect,
            // which is separate from isUseSelect.
            if (isEditMode) {
                selectIv.isSelected = item.isEditSelect
                selectCl.visible()
            } else {
                selectCl.invisible()
            }
            // Precondition: only the last item may lack a preset, because any other item with a
            // null preset reaches this line and the !! throws.
            colorLy.helper.setBackgroundColorNormal(item.projectScenePreset!!.sceneColor)
            tvName.text = item.projectScenePreset?.sceneName.toString()
            colorLy.isSelected = item.isUseSelect
            //选中时不透明度 100，未选中时 70
            if (colorLy.isSelected) {
                colorLy.alpha = 1f
            } else {
                colorLy.alpha = 0.7f
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ScenePresetModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // With payloads in edit mode, only the select icon is updated, using the same
        // last-position test as convert to skip the add cell. Outside edit mode, or with no
        // payloads, nothing here runs after the super call.
        if (payloads.isNotEmpty() && isEditMode) {
            val selectIv: ImageView = holder.getView(R.id.iv_select)
            if (item.projectScenePreset != null || holder.bindingAdapterPosition != data.size - 1) {
                selectIv.isSelected = item.isEditSelect
            }
        }
    }
}
