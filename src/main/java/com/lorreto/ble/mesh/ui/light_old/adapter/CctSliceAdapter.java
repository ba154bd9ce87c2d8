/*
 * Binds a list of CctSliceBean items into item_cct_slice rows. Each row shows the item's name in
 * tv_cct_slice, and that view's selected state mirrors the item's selected flag, so the selected
 * item is highlighted.
 */
package com.lorreto.ble.mesh.ui.light_old.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.modelfixture.CctSliceBean;

import java.util.List;

@Deprecated
public class CctSliceAdapter extends BaseQuickAdapter<CctSliceBean, BaseViewHolder> {

    public CctSliceAdapter(List<CctSliceBean> data) {
        super(R.layout.item_cct_slice,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CctSliceBean cctSliceBean) {
        baseViewHolder.setText(R.id.tv_cct_slice,cctSliceBean.getName());
        baseViewHolder.getView(R.id.tv_cct_slice).setSelected(cctSliceBean.isSelected());
    }
}
