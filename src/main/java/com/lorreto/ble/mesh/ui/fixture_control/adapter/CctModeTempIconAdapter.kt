/*
 * Binds each colour-temperature choice to a row that shows its name. Selection, read from the bean
 * on every bind, is marked on both the framed container and the text.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.fixture_control.bean.CctSelectBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView

class CctModeTempIconAdapter(data: MutableList<CctSelectBean>) :
    BaseQuickAdapter<CctSelectBean, BaseViewHolder>(R.layout.item_cct_temp_icon, data) {
    override fun convert(holder: BaseViewHolder, item: CctSelectBean) {
        holder.setText(
            R.id.tv_cct,
            item.name
        )
        holder.getView<RFrameLayout>(R.id.rf_parent).apply {
            isSelected = item.isSelected
        }
        holder.getView<RTextView>(R.id.tv_cct).apply {
            // The text's selected look is set through its library helper, rather than through the
            // plain view flag used on the container above.
            helper.setSelected(item.isSelected)
        }
    }
}
