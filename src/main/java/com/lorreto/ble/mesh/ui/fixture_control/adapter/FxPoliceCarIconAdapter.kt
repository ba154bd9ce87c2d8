/*
 * Binds police-car color swatches. Each row shows the item's color image inside a container. A
 * selected item shrinks the image to the 48 by 24 dimension size (tablet variants on tablets) and
 * marks the container selected. An unselected image fills the container instead.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.fixture_control.bean.ColorFxPoliceCarBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RImageView

class FxPoliceCarIconAdapter(iconList: MutableList<ColorFxPoliceCarBean>) :
    BaseQuickAdapter<ColorFxPoliceCarBean, BaseViewHolder>(
        R.layout.item_fx_police_car_color, iconList
    ) {
    override fun convert(holder: BaseViewHolder, item: ColorFxPoliceCarBean) {
        val mContainer = holder.getView<RFrameLayout>(R.id.ly_color)
        val mColorView = holder.getView<RImageView>(R.id.iv_color)
        // Both sizes are used only when the item is selected.
        val mWidth = if (MineApp.isTablet) {
            context.resources.getDimension(R.dimen.size_p48).toInt()
        } else {
            context.resources.getDimension(R.dimen.size48).toInt()
        }
        val mHeight = if (MineApp.isTablet) {
            context.resources.getDimension(R.dimen.size_p24).toInt()
        } else {
            context.resources.getDimension(R.dimen.size24).toInt()
        }

        try {
            // If setting the resource throws, the exception is ignored and binding carries on with
            // the sizing below.
            mColorView.setImageResource(item.colorRes)
        } catch (e: Exception) {
        }
        val mLayoutParams = mColorView.layoutParams
        // The size is set in both branches, so a recycled view never keeps the size from its
        // previous item.
        if (item.isSelect) {
            mLayoutParams.width = mWidth
            mLayoutParams.height = mHeight
        } else {
            mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        mColorView.layoutParams = mLayoutParams
        // The container's selected state follows item.isSelect.
        mContainer.setSelected(item.isSelect)
    }
}
