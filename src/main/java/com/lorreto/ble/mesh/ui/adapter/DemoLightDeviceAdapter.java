/*
 * Shows DeviceBean entries as light rows, each with a name, an image loaded from the bean's URL
 * through ToolUtil, and a select icon whose artwork follows the bean's checked flag.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.DeviceBean;
import com.lorreto.ble.mesh.util.ToolUtil;

import java.util.List;

public class DemoLightDeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DemoLightDeviceAdapter(List<DeviceBean> data) {
        super(R.layout.item_light_device, data);
        // Registering iv_select routes taps on the icon to the adapter's item-child click
        // listener. This class never changes the checked flag itself, so that listener must update
        // the bean and refresh the row.
        addChildClickViewIds(R.id.iv_select);
    }

    @Override
    protected void convert(BaseViewHolder helper,DeviceBean deviceBean) {
        helper.setText(R.id.tv_light_name,deviceBean.getName());
        ToolUtil.getInstance().glideWithImage(getContext(),deviceBean.getImageUrl(),(ImageView) helper.getView(R.id.iv_image));
        if (deviceBean.getChecked()) {
            helper.setBackgroundResource(R.id.iv_select,R.mipmap.add_light_selected);
        } else {
            helper.setBackgroundResource(R.id.iv_select,R.mipmap.add_light_select);
        }

    }
}
