/*
 * Binds each CctBean to a row showing its name, and sets both the frame and the text view selected
 * from isSelected.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.CctBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView

class PadSelectCCTModeAdapter(data: MutableList<CctBean>) : BaseQuickAdapter<CctBean, BaseViewHolder>(R.layout.pad_item_cct_select_mode, data) {

    override fun convert(helper: BaseViewHolder, item: CctBean) {
        helper.setText(R.id.tv_cct, item.name)
        helper.getView<RFrameLayout>(R.id.rf_parent).setSelected(item.isSelected)
        // Each bind sets both views from the bean's flag, so a recycled row never keeps another
        // bean's selected state.
        helper.getView<RTextView>(R.id.tv_cct).helper.setSelected(item.isSelected)
    }
}
