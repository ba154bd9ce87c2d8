/*
 * Binds a row of HSI color blocks in which a null entry stands for the "add" slot. That slot shows
 * the plus icon, a transparent block and no selection. A non-null model fills the block with the
 * color built from its hue and saturation. A selected block gets the smaller corner radius, and
 * both the block and its frame are marked selected. Both radii are read from the tablet or phone
 * dimension resources.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.HSIModel
import com.lorreto.ble.mesh.ui.home.hueSat2ColorHsv
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RView

/**
 * 颜色
 */
class HsiColorIconsAdapter(data: MutableList<HSIModel?>) :
    BaseQuickAdapter<HSIModel?, BaseViewHolder>(R.layout.item_hsi_block_icon, data) {

    override fun convert(holder: BaseViewHolder, item: HSIModel?) {
        val rRColor = holder.getView<RFrameLayout>(R.id.rf_parent)
        val vRect = holder.getView<RView>(R.id.v_color_rect)
        val ivAdd = holder.getView<ImageView>(R.id.iv_add_icon)
        val mRadiusNormal = if (MineApp.isTablet) {
            context.resources.getDimension(R.dimen.size_p4)
        } else {
            context.resources.getDimension(R.dimen.size4)
        }
        // The selected radius uses the smaller dimension resource, so a selected block has tighter
        // corners than an unselected one.
        val mRadiusSelect = if (MineApp.isTablet) {
            context.resources.getDimension(R.dimen.size_p2)
        } else {
            context.resources.getDimension(R.dimen.size2)
        }
        // A null item is the "add" entry rather than a color.
        if (item == null) {
            //仅提供添加+的入口
            ivAdd.visible()
            // The null branch does not set a corner radius, so a recycled view keeps whatever
            // radius it last had.
            vRect.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.transparent))
            rRColor.isSelected = false
        } else {
            ivAdd.gone()
            // hueSat2ColorHsv supplies the HSV array that Color.HSVToColor turns into an ARGB
            // color.
            vRect.helper.setBackgroundColorNormal(
                Color.HSVToColor(hueSat2ColorHsv(item.hue, item.sat))
            )
            // Example: on a phone, a selected block uses the size2 radius and an unselected one
            // uses the size4 radius.
            vRect.helper.setCornerRadius(if (item.isSelected) mRadiusSelect else mRadiusNormal)
            rRColor.isSelected = item.isSelected
        }
        //刷新选中色
        vRect.isSelected = item?.isSelected == true
    }
}
