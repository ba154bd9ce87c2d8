/*
 * Lists FDSNodeInfo nodes, each with a display name built from its name and MAC address, an image
 * looked up by node type, and a bulb icon. The bulb icon follows one flag shared by all rows, so
 * updateLight switches every row's icon on or off together.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.sdk.model.FDSNodeInfo;

import java.util.List;

public class GroupFindLightAdapter extends BaseQuickAdapter<FDSNodeInfo, BaseViewHolder> {
    /**
     * One value for the whole list rather than per node; convert reads it for every row.
     */
    boolean isLightOn;
    Context mContext;


    public GroupFindLightAdapter(List<FDSNodeInfo> data, Context context) {
        super(R.layout.item_group_find_light, data);
        mContext = context;
    }

    /**
     * Stores the flag and then calls notifyDataSetChanged, because rows read the flag only during
     * convert; without the refresh, a change would show only on rows bound later.
     */
    public void updateLight(boolean hasData){
        this.isLightOn = hasData;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FDSNodeInfo fdsNodeInfo) {
        helper.setText(R.id.tv_light_name, ToolUtil.getInstance().getDeviceName(fdsNodeInfo.getName(), fdsNodeInfo.getMacAddress()));
        if (isLightOn) {
            helper.setBackgroundResource(R.id.iv_lighton, R.mipmap.light_on);
        } else {

            helper.setBackgroundResource(R.id.iv_lighton, R.mipmap.light_off);
        }
        // The image URL comes from BoxMultiHelper by the node's type, not from the node itself.
        ToolUtil.getInstance().glideWithImage(mContext, BoxMultiHelper.INSTANCE.getDeviceImageUrl(fdsNodeInfo.getType()), (ImageView) helper.getView(R.id.iv_image));
    }
}
