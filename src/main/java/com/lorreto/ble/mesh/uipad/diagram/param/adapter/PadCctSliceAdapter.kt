/*
 * Binds each CctSliceBean to one pad_item_cct_slice row, putting its name into the text view and
 * copying its selection flag to that view's selected state.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.modelfixture.CctSliceBean

class PadCctSliceAdapter(data: MutableList<CctSliceBean>) :
    BaseQuickAdapter<CctSliceBean, BaseViewHolder>(R.layout.pad_item_cct_slice, data) {
    override fun convert(helper: BaseViewHolder, item: CctSliceBean) {
        helper.setText(R.id.tv_cct_slice, item.name)
        helper.getView<View>(R.id.tv_cct_slice).isSelected = item.isSelected
    }
}
