/*
 * Binds each ElectronicIconBean to one angle chip, showing its angle with a degree sign and
 * copying its selection flag onto the view's selected state.
 */
package com.lorreto.ble.mesh.ui.motion.electronic

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.ruffian.library.widget.RTextView

class ElectronicAngleIconAdapter :
    BaseQuickAdapter<ElectronicIconBean, BaseViewHolder>(R.layout.item_electronic_angle_icon_view) {
    override fun convert(holder: BaseViewHolder, item: ElectronicIconBean) {
        val tvWordValue: RTextView = holder.getView(R.id.rv_angle_icon)
        tvWordValue.isSelected = item.isSelected
        // For an angle of 30 the chip reads "30°".
        tvWordValue.text = "${item.angle}°"

    }
}
