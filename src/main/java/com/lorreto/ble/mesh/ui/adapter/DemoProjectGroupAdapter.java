/*
 * Binds each GroupBean to a row that holds its own nested RecyclerView of the group's NodeBeans,
 * loaded from the database by groupId on every bind. The group's on/off icon flips the group and
 * every node in it and saves both. Two views expand or collapse the nested list and save isShow. A
 * settings bottom sheet offers rename, edit (which opens DemoDeviceGroupActivity) and delete.
 * Delete ungroups the nodes, deletes the group, reloads the group list and asks ProjectActivity to
 * refresh. The Context must be a ProjectActivity, both for delete and for the nested device
 * adapter.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.light.greendao.bean.GroupBean;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.ui.light.DemoDeviceGroupActivity;
import com.lorreto.ble.mesh.ui.light.ProjectActivity;
import com.lorreto.ble.mesh.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class DemoProjectGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {
    /**
     * Cast to ProjectActivity when a group is deleted, and passed on to each nested
     * DemoProjectDeviceAdapter.
     */
    private Context mContext;
    public DemoProjectGroupAdapter(List<GroupBean> data, Context mContext) {
        super(R.layout.item_light_group,data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        helper.setText(R.id.tv_group_name,item.getGroupName());
        // Selected state is the inverse of the switch: a group that is on leaves ly_group_show and
        // ly_group_info unselected, and a group that is off selects them.
        if(item.getIsSwitch()){
            helper.setBackgroundResource(R.id.iv_light_switch,R.mipmap.light_checked);
            helper.getView(R.id.ly_group_show).setSelected(false);
            helper.getView(R.id.ly_group_info).setSelected(false);
        }else{
            helper.setBackgroundResource(R.id.iv_light_switch,R.mipmap.group_not_check);
            helper.getView(R.id.ly_group_show).setSelected(true);
            helper.getView(R.id.ly_group_info).setSelected(true);
        }
        //设备列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // A new layout manager and a new DemoProjectDeviceAdapter are created on every bind, so
        // the nested list reflects the database at bind time.
        RecyclerView rv_light_group = helper.getView(R.id.rv_light_group);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_light_group.setLayoutManager(linearLayoutManager);
        // Nodes match when groupId equals this group's id narrowed to int; a null result becomes
        // an empty list, so the size call and the loops below still work.
        List<NodeBean> deviceList = DaoManager.getInstance().queryByKeyList(NodeBean.class,"groupId",item.getId().intValue());
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        // This one list is shared by the nested adapter and by every click handler below, so
        // changing a node here changes what the nested rows show once they rebind.
        List<NodeBean> finalList = deviceList;
        // The view with the literal id 2131297313 shows the node count as text, for example "3"
        // for three nodes, and further down it also toggles the list.
        helper.setText(2131297313,""+finalList.size());
        DemoProjectDeviceAdapter demoProjectDeviceAdapter = new DemoProjectDeviceAdapter(R.layout.item_group_light,finalList,mContext);
        rv_light_group.setAdapter(demoProjectDeviceAdapter);
        if (item.getIsShow()) {
            rv_light_group.setVisibility(View.VISIBLE);
        } else {
            rv_light_group.setVisibility(View.GONE);
        }
        // Toggles the whole group: the icon and selection change first, then every node, then the
        // group itself.
        helper.getView(R.id.iv_light_switch).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Boolean isSwitch = !item.getIsSwitch();
            if (isSwitch) {
                helper.setBackgroundResource(R.id.iv_light_switch,R.mipmap.light_checked);
                helper.getView(R.id.ly_group_show).setSelected(false);
                helper.getView(R.id.ly_group_info).setSelected(false);
            } else {
                helper.setBackgroundResource(R.id.iv_light_switch,R.mipmap.group_not_check);
                helper.getView(R.id.ly_group_show).setSelected(true);
                helper.getView(R.id.ly_group_info).setSelected(true);
            }
            // Every node takes the group's new state; for example, an off group of three nodes
            // sets all three to true, and then the list is saved in one update call.
            for (NodeBean node : finalList) {
                node.setIsSwitch(isSwitch);
            }
            DaoManager.getInstance().update(NodeBean.class,finalList);
            // Handing the same list back to the nested adapter makes its rows rebind with the new
            // switch icons.
            demoProjectDeviceAdapter.setNewInstance(finalList);
            if (item != null) {
                item.setIsSwitch(isSwitch);
                DaoManager.getInstance().update(GroupBean.class,item);
            }
        }
    });
        // Tapping the count view flips only the nested list's visibility and the saved isShow; the
        // iv_group_show icon keeps its state until the row binds again.
        helper.getView(2131297313).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Boolean isShow = !item.getIsShow();
            if (isShow) {
                rv_light_group.setVisibility(View.VISIBLE);
            } else {
                rv_light_group.setVisibility(View.GONE);
            }
            if (item != null) {
                item.setIsShow(isShow);
                DaoManager.getInstance().update(GroupBean.class,item);
            }
        }
    });

    // Sets the nested list's visibility together with the matching open or stowed arrow icon,
    // based on the saved isShow.
    if (item.getIsShow()) {
        rv_light_group.setVisibility(View.VISIBLE);
        helper.getView(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_open);
    } else {
        rv_light_group.setVisibility(View.GONE);
        helper.getView(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_stow);
    }
    // Performs the same toggle as the count view and also swaps the arrow icon to match.
    helper.getView(R.id.ly_group_show).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Boolean isShow = !item.getIsShow();
            if (isShow) {
                rv_light_group.setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_open);
            } else {
                rv_light_group.setVisibility(View.GONE);
                helper.getView(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_stow);
            }
            if (item != null) {
                item.setIsShow(isShow);
                DaoManager.getInstance().update(GroupBean.class,item);
            }
        }
    });
    helper.getView(R.id.iv_group_set).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A second tap that comes too fast is ignored, so only one sheet opens.
            if (ToolUtil.getInstance().isFastClick()){
                return;
            }
            AlertDialog alertDialog=new AlertDialog.Builder(mContext).setContentView(R.layout.dialog_group_set)
                    .fromBottom(true)
                    .fullWidth()
                    .show();
            // The shared dialog_group_set layout has a tv_default entry, which this adapter hides.
            alertDialog.findViewById(R.id.tv_default).setVisibility(View.GONE);
            View tv_modify_name=alertDialog.findViewById(R.id.tv_modify_name);
            tv_modify_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    BlackHintDialog blackHintDialog=new BlackHintDialog(mContext,mContext.getString(R.string.light_word64),true);
                    blackHintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                        @Override
                        public void cancle() {
                            blackHintDialog.dismiss();
                        }

                        @Override
                        public void confirm() {
                            // Empty input leaves the dialog open and keeps the old name.
                            if(TextUtils.isEmpty(blackHintDialog.getInputName())){
                                return;
                            }
                            blackHintDialog.dismiss();
                            // The name is written into the item and the row text directly, then
                            // saved.
                            item.setGroupName(blackHintDialog.getInputName());
                            helper.setText(R.id.tv_group_name,item.getGroupName());
                            DaoManager.getInstance().update(GroupBean.class,item);
                        }
                    });
                    blackHintDialog.setCanceledOnTouchOutside(true);
                    blackHintDialog.show();
                }
            });
            alertDialog.findViewById(R.id.tv_edit_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // The editor receives the group's project id, isEdit set to true, and the
                    // group's id as extras.
                    Intent intent=new Intent(mContext, DemoDeviceGroupActivity.class);
                    intent.putExtra("id",item.getProjectId());
                    intent.putExtra("isEdit",true);
                    intent.putExtra("groupId",item.getId());
                    mContext.startActivity(intent);
                }
            });
            alertDialog.findViewById(R.id.tv_delete_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    BlackHintDialog blackHintDialog=new BlackHintDialog(mContext,mContext.getString(R.string.light_word80),false);
                    blackHintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                        @Override
                        public void cancle() {
                            blackHintDialog.dismiss();
                        }

                        @Override
                        public void confirm() {
                            blackHintDialog.dismiss();
                            // When the id saved in ProjectActivity matches this group's id, its
                            // have-last-data flag is cleared before the group is removed.
                            if(((ProjectActivity)mContext).getSaveId()==item.getId().longValue()){
                                ((ProjectActivity)mContext).setHaveLastData(false);
                            }
                            // Each node is detached first, with groupId set to 0 and isInGroup set
                            // to false, and saved one at a time, so no node still points at the
                            // deleted group.
                            for (NodeBean model : finalList) {
                                model.setGroupId(0L);
                                model.setIsInGroup(false);
                                DaoManager.getInstance().update(NodeBean.class, model);
                            }
                            DaoManager.getInstance().delete(GroupBean.class,item);
                            // The group list is reloaded for the fixed projectId 1, whatever this
                            // item's projectId is, and it replaces this adapter's data before
                            // ProjectActivity refreshes its device list.
                            List<GroupBean> groupList = DaoManager.getInstance().queryByKeyList(GroupBean.class,"projectId",1);
                            setNewInstance(groupList);
                            ((ProjectActivity)mContext).updateDemoProjectDevice();
                        }
                    });
                    blackHintDialog.setCanceledOnTouchOutside(true);
                    blackHintDialog.show();
                }
            });
            // Cancel only closes the sheet.
            alertDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    });
    }
}
