/*
 * Shows NodeSortInfo entries in item_light_sort rows, and each row displays only the entry's type
 * name, with no click handling bound here.
 */
package com.lorreto.ble.mesh.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodeSortInfo;

import java.util.List;

public class LightSortAdapter extends BaseQuickAdapter<NodeSortInfo, BaseViewHolder> {
    public LightSortAdapter(List<NodeSortInfo> data) {
        super(R.layout.item_light_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NodeSortInfo item) {
        holder.setText(R.id.tv_type_name, item.getTypeName());
    }
}
