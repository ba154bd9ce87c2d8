/*
 * Renders a grouped option list in which titles (item type 0) head groups of options (item type
 * 1). Each option row shows its name and an optional icon. Its container's corners are rounded or
 * squared by looking at the item type of its neighbours in the adapter's data list. This makes
 * each group draw as one card with rounded top and bottom edges.
 */
package com.lorreto.ble.mesh.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.CommonOptionBean
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.ruffian.library.widget.RLinearLayout

/**
 * The data list is read by position inside convert, so the neighbour checks rely on it matching
 * the order shown on screen.
 */
class CommonOptionAdapter(data: MutableList<CommonOptionBean>) : BaseMultiItemQuickAdapter<CommonOptionBean, BaseViewHolder>(
    data
) {
    /**
     * Type 0 uses the title layout and type 1 the option layout; an item whose itemType is neither
     * has no layout registered here.
     */
    init {
        addItemType(0, R.layout.item_common_option_title)
        addItemType(1, R.layout.item_common_option_view)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CommonOptionBean
    ) {

        when (holder.itemViewType) {
            0 -> {
                val titleTv = holder.itemView.findViewById<TextView>(R.id.tv_title)
                // The string template turns a null titleTypeName into the text "null" instead of
                // leaving the view empty.
                titleTv.text = "${item.titleTypeName}"
            }
            1 -> {
                val linearLayout = holder.itemView.findViewById<RLinearLayout>(R.id.r_liner_container)
                val nameTv = holder.itemView.findViewById<TextView>(R.id.tv_name)
                val imageIv = holder.itemView.findViewById<ImageView>(R.id.iv_image)

                nameTv.text = "${item.optionName}"
                // A zero resource id means the option has no icon, so the image view is hidden
                // rather than left showing a recycled icon.
                if (item.optionIconRes != 0) {
                    imageIv.visible()
                    imageIv.setImageResource(item.optionIconRes)
                } else {
                    imageIv.gone()
                }
                val p = holder.bindingAdapterPosition
                // Round the top corners of the first option following a title
                if (p != 0 && data[p - 1].itemType == 0) {
                    linearLayout.helper.setCornerRadiusTopLeft(dp2px(context, 10f).toFloat())
                    linearLayout.helper.setCornerRadiusTopRight(dp2px(context, 10f).toFloat())
                } else {
                    // Both branches set every corner explicitly, because recycled rows would
                    // otherwise keep the radii of the row they last showed.
                    linearLayout.helper.setCornerRadiusTopLeft(0f)
                    linearLayout.helper.setCornerRadiusTopRight(0f)
                }
                // Round the bottom corners of the last option of a group
                if (p != data.size - 1 && data[p + 1].itemType != 0) {
                    linearLayout.helper.setCornerRadiusBottomLeft(0f)
                    linearLayout.helper.setCornerRadiusBottomRight(0f)
                } else {
                    linearLayout.helper.setCornerRadiusBottomLeft(dp2px(context, 10f).toFloat())
                    linearLayout.helper.setCornerRadiusBottomRight(dp2px(context, 10f).toFloat())
                }
            }
        }
    }
}
