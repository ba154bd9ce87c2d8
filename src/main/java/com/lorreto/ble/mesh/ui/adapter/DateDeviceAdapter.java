/*
 * Lists plain device name strings, one per item_device_date row; MyDeviceAdapter builds one of
 * these for each record's nested list.
 */
package com.lorreto.ble.mesh.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;

import java.util.List;

public class DateDeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DateDeviceAdapter(List<String> data) {
        super(R.layout.item_device_date, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String string) {
        helper.setText(R.id.tv_device_name, string);
    }
}
