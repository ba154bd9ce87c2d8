/*
 * Lists color temperature choices, each shown as a tile with a checkmark on the selected one. Each
 * tile's background is filled with the bean's own color.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.CctBean;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class SelectCCTAdapter extends BaseQuickAdapter<CctBean, BaseViewHolder> {
    public SelectCCTAdapter(List<CctBean> list) {
        super(R.layout.item_cct_select,list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CctBean bean) {
        holder.setText(R.id.tv_cct,bean.getName());
        // Visibility is set in both branches, so a recycled row never keeps a stale checkmark.
        if(bean.isSelected()) {
            holder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.iv_selected).setVisibility(View.GONE);
        }
        ((RTextView)holder.getView(R.id.tv_cct)).getHelper().setBackgroundColorNormal(bean.getColor());

    }
}
