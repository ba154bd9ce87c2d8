/*
 * Binds each electronic angle choice to a text chip showing the angle in degrees, with the chip's
 * selected state taken from the item. Light stand items also show a second value after the degree
 * sign.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import com.lorreto.ble.mesh.ui.fixture_control.bean.ElectronicIconBean
import com.lorreto.ble.mesh.ui.home.MotionFixtureType
import com.ruffian.library.widget.RTextView

class ElectronicAngleIconAdapter : BaseQuickAdapter<ElectronicIconBean, BaseViewHolder>(
    R.layout.item_electronic_angle_icon_view
) {
    override fun convert(holder: BaseViewHolder, item: ElectronicIconBean) {
        val rvAngleIcon = holder.getView<RTextView>(R.id.rv_angle_icon)
        rvAngleIcon.apply {
            isSelected = item.isSelected
        }
        if (item.motionFixtureType == MotionFixtureType.LightStand.type) {
            // For light stands, the point value is formatted by onKeepDoubleDigit and followed by
            // a prime mark. For example, angle 12 shows as "12°", then the formatted point, then
            // "'".
            rvAngleIcon.text = item.angle.toString() + "\u00B0" + item.point.onKeepDoubleDigit() + "'"
        } else {
            rvAngleIcon.text = item.angle.toString() + "\u00B0"
        }
    }
}
