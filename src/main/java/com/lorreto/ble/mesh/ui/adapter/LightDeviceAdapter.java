/*
 * Binds each DeviceBean to an item_light_device row with its name, an image loaded from its URL
 * through ToolUtil, and a select icon that reflects the bean's checked flag.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.DeviceBean;
import com.lorreto.ble.mesh.util.ToolUtil;

import java.util.List;

public class LightDeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {
    public LightDeviceAdapter(List<DeviceBean> data) {
        super(R.layout.item_light_device, data);
        // Taps on the select icon go to the host's child-click listener, so a change to checked
        // shows only after the row is rebound.
        addChildClickViewIds(R.id.iv_select);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceBean item) {
        holder.setText(R.id.tv_light_name, item.getName());
        ToolUtil.getInstance().glideWithImage( getContext(), item.getImageUrl(), (ImageView) holder.getView(R.id.iv_image));
        // The icon is set as the view background, and it switches between the selected and
        // unselected mipmaps.
        if (item.getChecked()) {
            holder.setBackgroundResource(R.id.iv_select, R.mipmap.add_light_selected);
        } else {
            holder.setBackgroundResource(R.id.iv_select, R.mipmap.add_light_select);
        }
    }
}
