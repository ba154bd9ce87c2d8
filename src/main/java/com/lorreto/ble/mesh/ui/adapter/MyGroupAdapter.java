/*
 * Shows one row per DeviceAddRecord with its date and two counts, groups and devices, each
 * formatted into an HTML string resource and parsed with Html.fromHtml.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.database.table.DeviceAddRecord;
import com.lorreto.ble.mesh.R;

import java.util.List;

public class MyGroupAdapter extends BaseQuickAdapter<DeviceAddRecord, BaseViewHolder> {

    public MyGroupAdapter( List<DeviceAddRecord> data) {
        super(R.layout.item_group_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceAddRecord deviceGroupBean) {
        helper.setText(R.id.tv_date,deviceGroupBean.getDate());
        // getContext() comes from BaseQuickAdapter, so no Context is passed in. scene_word48 takes
        // the group count and scene_word49 the device count.
        String name2 = getContext().getResources().getString(R.string.scene_word48, deviceGroupBean.getGroupCount());
        String name3 = getContext().getResources().getString(R.string.scene_word49, deviceGroupBean.getDeviceCount());
        helper.setText(R.id.tv_group_num,Html.fromHtml(name2));
        helper.setText(R.id.tv_device_num,Html.fromHtml(name3));
    }
}
