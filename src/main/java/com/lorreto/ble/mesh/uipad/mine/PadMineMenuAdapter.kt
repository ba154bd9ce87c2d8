/*
 * Binds each MineMenuBean to a menu row, showing its titleName and marking the row as selected
 * from its isSelect flag.
 */
package com.lorreto.ble.mesh.uipad.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.uipad.mine.bean.MineMenuBean

class PadMineMenuAdapter : BaseQuickAdapter<MineMenuBean, BaseViewHolder>(R.layout.pad_item_mine_menu_view) {

    override fun convert(holder: BaseViewHolder, item: MineMenuBean) {

        val tvItemName: TextView = holder.getView(R.id.tv_item_name)
        tvItemName.text = item.titleName

        // Because this runs on every bind, calling notifyItemChanged after toggling isSelect is
        // enough to repaint the highlight.
        holder.itemView.isSelected = item.isSelect
    }
}
