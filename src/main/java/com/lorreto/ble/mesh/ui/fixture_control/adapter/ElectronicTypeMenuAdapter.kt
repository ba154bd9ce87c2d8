/*
 * Builds the fixture-type menu, where each item's motion fixture type picks its icon and localized
 * name. Selection changes the icon's look and the name's selected state.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import android.content.res.ColorStateList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.fixture_control.bean.ElectronicIconTypeMenu
import com.lorreto.ble.mesh.ui.home.MotionFixtureType
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView

class ElectronicTypeMenuAdapter : BaseQuickAdapter<ElectronicIconTypeMenu, BaseViewHolder>(
    R.layout.item_electronic_type_menu_view
) {
    override fun convert(holder: BaseViewHolder, item: ElectronicIconTypeMenu) {
        val ivElectronicIcon = holder.getView<RImageView>(R.id.iv_electronic_icon)
        val tvElectronicName = holder.getView<RTextView>(R.id.tv_electronic_name)
        // Soft light has separate drawables for the selected and unselected states and clears any
        // tint here. The other types use one drawable tinted from the theme by selection state.
        if (item.motionFixtureType == MotionFixtureType.SoftLight.type) {
            ivElectronicIcon.imageTintList = null
            ivElectronicIcon.setImageResource(if (item.isSelected) R.drawable.ic_soft_light_icon_select else R.drawable.ic_soft_light_icon)
            tvElectronicName.text = context.getString(R.string.motion_word40)
        } else {
            // A type that matches none of these branches sets neither image nor name. A recycled
            // row then keeps the previous item's icon and label, while still getting the tint
            // below.
            when (item.motionFixtureType) {
                MotionFixtureType.LightStand.type -> {
                    ivElectronicIcon.setImageResource(R.drawable.ic_light_stand_icon)
                    tvElectronicName.text = context.getString(R.string.motion_word34)
                }
                MotionFixtureType.Fresnel.type -> {
                    ivElectronicIcon.setImageResource(R.drawable.ic_fresnels_icon)
                    tvElectronicName.text = context.getString(R.string.motion_word35)
                }
            }
            // The tint is set after the image, so it applies to whichever drawable is shown. It
            // also replaces a null tint that the soft light branch may have left on a recycled
            // view.
            ivElectronicIcon.imageTintList = ColorStateList.valueOf(
                context.findThemeDynamicColor(
                    if (item.isSelected) R.attr.dynamicTitleTextColor else R.attr.dynamicTextColor
                )
            )
        }
        // This is set for every type, so the name follows selection in both branches.
        tvElectronicName.isSelected = item.isSelected
    }
}
