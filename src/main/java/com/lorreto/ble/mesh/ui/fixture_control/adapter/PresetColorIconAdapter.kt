/*
 * Binds preset color blocks with the same pattern as the HSI blocks, but here noneColor() marks
 * the "add" slot instead of a null entry. That slot shows the plus icon over a transparent block,
 * and its frame is never marked selected. A real color fills the block, and a selected block gets
 * the smaller corner radius.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.fixture_control.bean.ColorBlockBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RView

class PresetColorIconAdapter(data: MutableList<ColorBlockBean>) :
    BaseQuickAdapter<ColorBlockBean, BaseViewHolder>(R.layout.item_color_block_icon, data) {
    override fun convert(holder: BaseViewHolder, item: ColorBlockBean) {
        val rRColor = holder.getView<RFrameLayout>(R.id.rf_parent)
        val vRect = holder.getView<RView>(R.id.v_color_rect)
        val vAdd = holder.getView<ImageView>(R.id.iv_add_icon)

        // Both radii are declared without values and assigned once in whichever branch the tablet
        // check picks.
        val mRadiusNormal : Float
        val mRadiusSelect : Float
        if (MineApp.isTablet){
            mRadiusNormal = context.resources.getDimension(R.dimen.size_p4)
            mRadiusSelect = context.resources.getDimension(R.dimen.size_p2)
        }else{
            mRadiusNormal = context.resources.getDimension(R.dimen.size4)
            mRadiusSelect = context.resources.getDimension(R.dimen.size2)
        }

        // Even in the add slot, the block's own selected state still follows item.isSelected at
        // the end; only the frame is forced unselected.
        if (item.noneColor()) {
            //仅提供添加+的入口
            vAdd.visible()
            vRect.helper.setBackgroundColorNormal(ContextCompat.getColor(context,R.color.transparent))
            rRColor.isSelected = false
        } else {
            vAdd.gone()
            vRect.helper.setBackgroundColorNormal(item.color)
            // The radius is applied only to real colors, so an add slot keeps the radius of
            // whatever this view showed before.
            vRect.helper.setCornerRadius(if (item.isSelected) mRadiusSelect else mRadiusNormal)
            rRColor.isSelected = item.isSelected
        }

        //刷新选中色
        vRect.isSelected = item.isSelected
    }
}
