/*
 * Fills each row of a group list with the group's name, its node count, its stored on/off state
 * and a nested, collapsible list of its devices. Tapping the switch area sends an on/off command
 * to the group address, then writes the flipped flag to the group record and to the record of each
 * device in the group. Tapping the show area expands or collapses the nested list and stores that
 * choice. Both click handlers re-read the stored flags, so the row follows the database rather
 * than the state captured at bind time. update() rebinds the rows whose group address matches a
 * given mesh address.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.light.greendao.bean.GroupBean;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.light.ProjectActivity;
import com.lorreto.ble.mesh.util.DaoUtils;
import com.lorreto.sdk.api.FDSAddOrRemoveDeviceApi;
import com.lorreto.sdk.api.FDSCommandApi;
import com.lorreto.sdk.api.FDSMeshApi;
import com.lorreto.sdk.model.FDSGroupInfo;
import com.lorreto.sdk.model.FDSNodeInfo;

import java.util.List;

public class ProjectGroupAdapter extends BaseQuickAdapter<FDSGroupInfo, BaseViewHolder> {
    Context mContext;
    /**
     * Handed on unchanged to each nested device adapter created in convert.
     */
    FDSAddOrRemoveDeviceApi fdsAddOrRemoveDeviceApi;
    public ProjectGroupAdapter(List<FDSGroupInfo> data, Context context, FDSAddOrRemoveDeviceApi fdsRemoveDeviceApi) {
        super(R.layout.item_light_group, data);
        mContext = context;
        fdsAddOrRemoveDeviceApi = fdsRemoveDeviceApi;
        // Registering iv_group_set as a child click view sends taps on it to the adapter's
        // child-click listener instead of the row click.
        addChildClickViewIds(R.id.iv_group_set);
    }

    /**
     * Positions come from the mesh API's group list, not from this adapter's data, so this relies
     * on both lists being in the same order. Every matching index is rebound, and an address with
     * no match changes nothing.
     */
    public void update(int meshAddress) {
        List<FDSGroupInfo> groups = FDSMeshApi.Companion.getInstance().getGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getAddress() == meshAddress) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final FDSGroupInfo item) {
        helper.setText(R.id.tv_group_name, item.getName());
        // The count is turned into a string so setText treats it as text and not as a string
        // resource id.
        helper.setText(R.id.tv_light_num, FDSMeshApi.Companion.getInstance().getGroupFDSNodes(item.getAddress()).size() + "");
        boolean isSwitch = DaoUtils.getInstance().getGroupSwitch(item.getAddress());
        // The two layouts' selected state is set opposite to the switch flag: switched on leaves
        // them unselected, switched off selects them.
        if (isSwitch) {
            helper.setBackgroundResource(R.id.ly_lighton, R.mipmap.light_checked);
            helper.getView(R.id.ly_group_show).setSelected(false);
            helper.getView(R.id.ly_group_info).setSelected(false);
        } else {
            helper.setBackgroundResource(R.id.ly_lighton, R.mipmap.group_not_check);
            helper.getView(R.id.ly_group_show).setSelected(true);
            helper.getView(R.id.ly_group_info).setSelected(true);
        }
        // A fresh layout manager and device adapter are built on every bind, so a recycled row
        // never keeps another group's device list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        RecyclerView rv_light_group = helper.getView(R.id.rv_light_group);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_light_group.setLayoutManager(manager);
        ProjectDeviceAdapter mAdapter = new ProjectDeviceAdapter(R.layout.item_group_light, FDSMeshApi.Companion.getInstance().getGroupFDSNodes(item.getAddress()), mContext, fdsAddOrRemoveDeviceApi);
        rv_light_group.setAdapter(mAdapter);
        // The context must be a ProjectActivity, otherwise this cast throws ClassCastException.
        mAdapter.setGdsNodeInfoList(((ProjectActivity) mContext).getGroupNodeInfoList(item.getAddress()));
        helper.getView(R.id.ly_lighton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again here instead of reusing the one from bind, so repeated
                // taps keep toggling without a rebind.
                boolean isSwitch = DaoUtils.getInstance().getGroupSwitch(item.getAddress());
                GroupBean unique = DaoUtils.getInstance().getGroup(item.getAddress());
                if (!isSwitch) {
                    helper.setBackgroundResource(R.id.ly_lighton, R.mipmap.light_checked);
                    helper.getView(R.id.ly_group_show).setSelected(false);
                    helper.getView(R.id.ly_group_info).setSelected(false);
                } else {
                    helper.setBackgroundResource(R.id.ly_lighton, R.mipmap.group_not_check);
                    helper.getView(R.id.ly_group_show).setSelected(true);
                    helper.getView(R.id.ly_group_info).setSelected(true);
                }
                // The command and both database writes use the same flipped value. If no group
                // record exists, the screen and the devices still change, but nothing is stored
                // for the group.
                FDSCommandApi.Companion.getInstance().changeLightSwitch(item.getAddress(), !isSwitch);
                if (unique != null) {
                    unique.setIsSwitch(!isSwitch);
                    DaoManager.getInstance().update(GroupBean.class, unique);
                }
                List<FDSNodeInfo> nodeInfoList = FDSMeshApi.Companion.getInstance().getGroupFDSNodes(item.getAddress());
                if (nodeInfoList != null && nodeInfoList.size() > 0) {
                    for (int i = 0; i < nodeInfoList.size(); i++) {
                        NodeBean device = DaoUtils.getInstance().getDevice(nodeInfoList.get(i).getMeshAddress());
                        device.setIsSwitch(!isSwitch);
                        DaoManager.getInstance().update(NodeBean.class, device);
                    }
                    // Rebinds the device rows after their stored switch flags have changed. This
                    // is skipped when the group has no nodes.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Visibility is taken from the stored flag because row views are reused and would
        // otherwise keep the previous group's state.
        if (DaoUtils.getInstance().getGroupIsShow(item.getAddress())) {
            rv_light_group.setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_open);
        } else {
            rv_light_group.setVisibility(View.GONE);
            helper.getView(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_stow);
        }

        helper.getView(R.id.ly_group_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isShow = DaoUtils.getInstance().getGroupIsShow(item.getAddress());
                GroupBean unique = DaoUtils.getInstance().getGroup(item.getAddress());
                if (!isShow) {
                    rv_light_group.setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_open);
                } else {
                    rv_light_group.setVisibility(View.GONE);
                    helper.getView(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_stow);
                }
                // When the group record is missing, the list still toggles on screen, but the next
                // bind shows whatever the stored flag says.
                if (unique != null) {
                    unique.setIsShow(!isShow);
                    DaoManager.getInstance().update(GroupBean.class, unique);
                }
            }
        });

    }
}
