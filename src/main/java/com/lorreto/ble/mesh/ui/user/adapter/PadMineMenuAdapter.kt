/*
 * Binds each menu entry to a row, showing its title and mirroring isSelect onto the row's selected
 * state.
 */
package com.lorreto.ble.mesh.ui.user.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.user.bean.MineMenuBean

class PadMineMenuAdapter : BaseQuickAdapter<MineMenuBean, BaseViewHolder>(R.layout.pad_item_mine_menu_view) {
    override fun convert(holder: BaseViewHolder, item: MineMenuBean) {
        holder.getView<TextView>(R.id.tv_item_name).text = item.titleName
        // The row's look follows the bean, so a changed isSelect shows only after the item is
        // rebound.
        holder.itemView.isSelected = item.isSelect
    }

}
