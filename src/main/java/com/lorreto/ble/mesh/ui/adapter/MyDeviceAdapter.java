/*
 * Shows one row per DeviceAddRecord with its date, a device-count line formatted from an HTML
 * string resource, and a nested list of the record's device names. Tapping ly_show folds or
 * unfolds the nested list and swaps the icon on iv_show.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.database.table.DeviceAddRecord;
import com.lorreto.ble.mesh.R;

import java.util.List;

public class MyDeviceAdapter extends BaseQuickAdapter<DeviceAddRecord, BaseViewHolder> {
    Context mContext;
    public MyDeviceAdapter(Context context,List<DeviceAddRecord> data) {
        super(R.layout.item_my_device, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceAddRecord deviceGroupBean) {
        helper.setText(R.id.tv_date,deviceGroupBean.getDate());
        // scene_word49 is a format string filled with the device count and then parsed by
        // Html.fromHtml, so markup in the resource shapes the displayed text.
        String name3 = mContext.getResources().getString(R.string.scene_word49, deviceGroupBean.getDeviceCount());
        helper.setText(R.id.tv_device_num, Html.fromHtml(name3));
        // Every bind builds a fresh LinearLayoutManager and DateDeviceAdapter for the nested
        // RecyclerView, so the inner list always matches the record just bound.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        RecyclerView rv_light_device = helper.getView(R.id.rv_light_device);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_light_device.setLayoutManager(layoutManager);
        DateDeviceAdapter deviceAdapter = new DateDeviceAdapter(deviceGroupBean.getDeviceNameList());
        rv_light_device.setAdapter(deviceAdapter);

        // The listener captures this bind's helper and nested list, and it is replaced on each
        // rebind, so a tap always acts on the current row's views.
        helper.getView(R.id.ly_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open or folded state is read back from the nested list's visibility; the
                // record stores none. ic_shousuo is shown while folded and ic_zhankai while open.
                if (rv_light_device.getVisibility() == View.VISIBLE){
                    rv_light_device.setVisibility(View.GONE);
                    helper.setBackgroundResource(R.id.iv_show,R.mipmap.ic_shousuo);
                }else{
                    rv_light_device.setVisibility(View.VISIBLE);
                    helper.setBackgroundResource(R.id.iv_show,R.mipmap.ic_zhankai);
                }
            }
        });
    }
}
