/*
 * Binds scene presets into small cells with a colour swatch and a name, dimming swatches that are
 * not in use. It has no edit mode, select marker or add cell. It works the same way as the large
 * adapter's normal branch, except that a missing preset does not throw.
 */
package com.lorreto.ble.mesh.ui.scene_preset

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.ruffian.library.widget.RLinearLayout

class SmallScenePresetAdapter :
    BaseQuickAdapter<ScenePresetModel, BaseViewHolder>(R.layout.item_small_scene_preset) {


    override fun convert(holder: BaseViewHolder, item: ScenePresetModel) {
        val colorLy: RLinearLayout = holder.getView(R.id.ly_color)
        val tvName: TextView = holder.getView(R.id.tv_scene_name)

        // With no preset, no background is set, so the swatch keeps whatever colour the view
        // already had.
        if (item.projectScenePreset != null) {
            colorLy.helper.setBackgroundColorNormal(item.projectScenePreset!!.sceneColor)
        }
        // With no preset, the ?. call yields null, and toString then shows the text "null".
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
