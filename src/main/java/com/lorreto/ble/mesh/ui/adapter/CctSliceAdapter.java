/*
 * Binds a list of CctSliceBean entries to item_cct_slice rows, showing each entry's name in one
 * text view.
 */
package com.lorreto.ble.mesh.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.modelfixture.CctSliceBean;

import java.util.List;

public class CctSliceAdapter extends BaseQuickAdapter<CctSliceBean, BaseViewHolder> {
    public CctSliceAdapter(List<CctSliceBean> data) {
        super(R.layout.item_cct_slice, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CctSliceBean cctSliceBean) {
        baseViewHolder.setText(R.id.tv_cct_slice,cctSliceBean.getName());
        // The selected state is set on every bind, true or false, so a recycled row never keeps
        // the highlight of the item it showed before.
        baseViewHolder.getView(R.id.tv_cct_slice).setSelected(cctSliceBean.isSelected());
    }
}
