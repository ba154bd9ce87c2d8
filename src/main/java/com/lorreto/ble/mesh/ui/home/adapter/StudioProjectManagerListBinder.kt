/*
 * Binds each studio project row. It picks the list or diagram icon and fills the title and the
 * device and group counts. It shows either the demo reset control or the edit and delete controls.
 * It then sets corner radii and padding by the row's position, so that consecutive rows form one
 * card with rounded top and bottom ends.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemStudioProjectManagerBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.ruffian.library.widget.RConstraintLayout

/**
 * 演播室项目_项目列表适配器
 */
class StudioProjectManagerListBinder(val sharedDataVM: SharedDataViewModel) : QuickViewBindingItemBinder<StudioProjectBean, ItemStudioProjectManagerBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemStudioProjectManagerBinding {
        return ItemStudioProjectManagerBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemStudioProjectManagerBinding>, item: StudioProjectBean) {
        // Demo projects take their style string from sharedDataVM.currentUseStyle; other projects
        // get the diagram or normal style from isDiagramProject.
        val diagramStyle = if (item.projectBean.isDemoProject) {
            sharedDataVM.currentUseStyle
        } else if (item.projectBean.isDiagramProject) {
            "diagram_style"
        } else {
            "normal_style"
        }
        // Only the exact string "normal_style" gives the list icon, so any other value, including
        // whatever currentUseStyle holds, shows the diagram icon.
        holder.viewBinding.ivIcon.setImageDrawable(if (diagramStyle == "normal_style") ContextCompat.getDrawable(context, R.drawable.ic_list_type_studio) else ContextCompat.getDrawable(context, R.drawable.ic_diagram_type_studio))
        holder.viewBinding.tvStudioProjectName.text = item.projectBean.title
        // The format string receives deviceNum as its first argument and groupNum as its second,
        // so placeholders in word_light_fixture_38 must follow that order.
        holder.viewBinding.tvStudioProjectDetail.text = String.format(context.getString(R.string.word_light_fixture_38), item.projectBean.deviceNum, item.projectBean.groupNum)
        // Visibility is decided by the item's own isDemoProject flag, not the projectBean flag
        // used for the icon style; demo rows offer only reset, while other rows offer edit and
        // delete.
        if (item.isDemoProject) {
            holder.viewBinding.tvDemoReset.visible()
            holder.viewBinding.flProjectEdit.gone()
            holder.viewBinding.flProjectDelete.gone()
        } else {
            holder.viewBinding.tvDemoReset.gone()
            holder.viewBinding.flProjectEdit.visible()
            holder.viewBinding.flProjectDelete.visible()
        }
        val isLandscape = ScreenUtil.isLandscape(context.resources)
        //条目位置
        val position = holder.bindingAdapterPosition
        // The item layout's root must be an RConstraintLayout, or this cast throws
        // ClassCastException.
        val rConstraintLayout = holder.itemView as RConstraintLayout
        //默认的圆角的矩形
        val bottomSpace = context.resources.getDimension(if (MineApp.isTablet) R.dimen.size_p10 else R.dimen.size10).toInt()
        //默认的内间距的值
        val defValue = context.resources.getDimension(if (MineApp.isTablet) R.dimen.size_p20 else if (isLandscape) R.dimen.size15 else R.dimen.size20).toInt()
        // Rows are recycled, so every branch sets all four radii and all padding. With 3 items,
        // row 0 has a rounded top, row 1 is square, and row 2 has a rounded bottom.
        if (position == 0) {
            //position等于0的时候，顶部给圆角矩形，只有一条时底部也给圆角矩形
            rConstraintLayout.helper.cornerRadiusTopLeft = bottomSpace.toFloat()
            rConstraintLayout.helper.cornerRadiusTopRight = bottomSpace.toFloat()
            // A single-item list is both first and last, so it gets all four corners rounded.
            if (data.size == 1) {
                rConstraintLayout.helper.cornerRadiusBottomLeft = bottomSpace.toFloat()
                rConstraintLayout.helper.cornerRadiusBottomRight = bottomSpace.toFloat()
            } else {
                rConstraintLayout.helper.cornerRadiusBottomLeft = 0f
                rConstraintLayout.helper.cornerRadiusBottomRight = 0f
            }
            // With one item all four paddings are defValue; otherwise the bottom, which touches
            // the next row, uses the smaller bottomSpace.
            rConstraintLayout.setPadding(defValue, defValue, defValue, if (data.size == 1) defValue else bottomSpace)
        } else {
            if (position == data.size - 1) {
                //data.size - 1 代表是最后一条，底部添加圆角矩形
                rConstraintLayout.helper.cornerRadiusTopLeft = 0f
                rConstraintLayout.helper.cornerRadiusTopRight = 0f
                rConstraintLayout.helper.cornerRadiusBottomLeft = bottomSpace.toFloat()
                rConstraintLayout.helper.cornerRadiusBottomRight = bottomSpace.toFloat()
                rConstraintLayout.setPadding(defValue, bottomSpace, defValue, defValue)
            } else {
                //中间条目，没有圆角
                rConstraintLayout.helper.cornerRadiusTopLeft = 0f
                rConstraintLayout.helper.cornerRadiusTopRight = 0f
                rConstraintLayout.helper.cornerRadiusBottomLeft = 0f
                rConstraintLayout.helper.cornerRadiusBottomRight = 0f
                // Middle rows use full side padding and bottomSpace above and below, matching the
                // neighbour edges of the end rows.
                rConstraintLayout.setPadding(defValue, bottomSpace, defValue, bottomSpace)
            }
        }
    }
}
