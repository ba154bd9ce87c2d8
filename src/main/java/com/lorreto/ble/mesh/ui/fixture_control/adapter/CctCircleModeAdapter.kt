/*
 * Binds each circle-mode option to a row that shows its icon and name. The item's isSelect flag
 * drives three things: the icon tint, the text's selected state and the row's selected state. The
 * adapter keeps no state of its own, so a changed isSelect only shows once the row is bound again.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import android.content.res.ColorStateList
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.fixture_control.bean.CctCircleModeBean
import com.noober.background.view.BLTextView

class CctCircleModeAdapter(data: MutableList<CctCircleModeBean>) :
    BaseQuickAdapter<CctCircleModeBean, BaseViewHolder>(
        R.layout.item_flowlayout_icon_text_cct, data
    ) {
    override fun convert(holder: BaseViewHolder, item: CctCircleModeBean) {
        holder.getView<ImageView>(R.id.iv_icon).apply {
            setImageResource(item.imageRes)
            // The tint is resolved from a theme attribute on every bind. A selected row and an
            // unselected one differ only in which attribute is read.
            imageTintList = ColorStateList.valueOf(
                context.findThemeDynamicColor(
                    if (item.isSelect) R.attr.dynamicSelectColor else R.attr.dynamicUnSelectColor
                )
            )
        }

        holder.getView<BLTextView>(R.id.tv_text).apply {
            text = item.name
            isSelected = item.isSelect
        }
        // Selection is also set on the whole row, so any state-based drawable on the row follows
        // the item as well.
        holder.itemView.apply { isSelected = item.isSelect }
    }
}
