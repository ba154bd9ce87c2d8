/*
 * Shows a flat list of NodeInfo that mixes type header rows with device rows in one layout.
 * convert uses isType to switch between the ly_light_type header and the ly_node_info body. It
 * fills the header with a type name, and the body with a device name, a type-based image and a
 * check icon. Taps on iv_select go to the item-child click listener, while the checked flag itself
 * lives in NodeInfo.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodeInfo;
import com.lorreto.ble.mesh.util.ToolUtil;

import java.util.List;

public class LightGroupAdapter extends BaseQuickAdapter<NodeInfo, BaseViewHolder> {

    public LightGroupAdapter(List<NodeInfo> data) {
        super(R.layout.item_light_device, data);
        addChildClickViewIds(R.id.iv_select);

    }

    @Override
    protected void convert(BaseViewHolder helper, NodeInfo nodeInfo) {
        // Each branch sets both containers' visibility, since a recycled view may last have shown
        // the other kind of row.
        if (nodeInfo.isType()) {
            helper.getView(R.id.ly_node_info).setVisibility(View.GONE);
            helper.getView(R.id.ly_light_type).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_type_name, nodeInfo.getTypeName());
        } else {
            helper.getView(R.id.ly_node_info).setVisibility(View.VISIBLE);
            helper.getView(R.id.ly_light_type).setVisibility(View.GONE);
            // Header rows never touch getFdsNodeInfo; only this branch reads it, for the name, the
            // MAC address and the type.
            helper.setText(R.id.tv_light_name, ToolUtil.getInstance().getDeviceName(nodeInfo.getFdsNodeInfo().getName(), nodeInfo.getFdsNodeInfo().getMacAddress()));
            ToolUtil.getInstance().glideWithImage(getContext(), BoxMultiHelper.INSTANCE.getDeviceImageUrl(nodeInfo.getFdsNodeInfo().getType()), (ImageView) helper.getView(R.id.iv_image));

            // The icon is set in both cases so a recycled device row shows this node's checked
            // state, not the previous one's.
            if (nodeInfo.isChecked()) {
                helper.setImageResource(R.id.iv_select, R.mipmap.add_light_selected);
            } else {
                helper.setImageResource(R.id.iv_select, R.mipmap.add_light_select);
            }
        }
    }
}
