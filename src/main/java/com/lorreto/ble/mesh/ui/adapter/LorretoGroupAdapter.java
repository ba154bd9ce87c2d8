/*
 * Backs a ListView of mesh groups, where each row can switch its group on or off over the mesh, be
 * checked for bulk actions, be marked as focused, and open a popup to edit or rename the group.
 * The adapter works on the caller's GroupInfo list and writes selection, focus and names straight
 * into those objects, while switch positions live only in the switchStates map. Renames and
 * deletions are also written to the application's MeshInfo and saved with saveOrUpdate. A display
 * mode, set through changeGroupModel, decides whether the checkbox and menu button show and which
 * row background is used.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.GroupInfo;
import com.lorreto.ble.mesh.model.MeshInfo;
import com.lorreto.ble.mesh.ui.group.AdapterInterface;
import com.lorreto.ble.mesh.ui.group.GroupInfoActivity;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.lorreto.ble.mesh.ui.widget.CommEditTextDialog;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.foundation.MeshService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组信息的Adapter
 */

public class LorretoGroupAdapter extends BaseAdapter {

    public static final int NORMAL_MODEL = 0;
    public static final int SETTING_MODEL = 1;
    /**
     * Starts in SETTING_MODEL, so checkboxes and menu buttons show until changeGroupModel switches
     * to NORMAL_MODEL.
     */
    private int model = SETTING_MODEL;
    private AdapterInterface mAdapterInterface;

    public AdapterInterface getmAdapterInterface() {
        return mAdapterInterface;
    }

    public void setmAdapterInterface(AdapterInterface mAdapterInterface) {
        this.mAdapterInterface = mAdapterInterface;
    }

    private LayoutInflater mInflater;
    private List<GroupInfo> mGroups;
    private Context mContext;
    /**
     * Switch position per group, kept only in memory; a group with no entry shows as off. Keys are
     * the GroupInfo objects, so lookups rest on GroupInfo's equals and hashCode.
     */
    private final Map<GroupInfo, Boolean> switchStates = new HashMap<>();
    /**
     * Passed to AdapterInterface.onAdapterNotify to mark a change as coming from this group list.
     */
    public static final int GROUP_TAG = 0x00;


    public LorretoGroupAdapter(Context context, List<GroupInfo> groups) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mGroups = groups;
    }

    @Override
    public int getCount() {
        return this.mGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Row views are inflated once and recycled; the holder kept on the tag saves repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group, parent, false);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_group_name);
            holder.switch_on_off = convertView.findViewById(R.id.switch_on_off);
            holder.checkBox = convertView.findViewById(R.id.check_btn);
            holder.toGoupInfoBtn = convertView.findViewById(R.id.more_btn);
            holder.content_layout = convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The mode sets visibility and a background; the focus check below may replace that
        // background.
        if(model == SETTING_MODEL){
            convertView.setBackgroundResource(R.drawable.group_item_back_bg);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.toGoupInfoBtn.setVisibility(View.VISIBLE);
        } else if(model == NORMAL_MODEL){
            convertView.setBackgroundResource(R.drawable.group_item_bg);
            holder.checkBox.setVisibility(View.GONE);
            holder.toGoupInfoBtn.setVisibility(View.GONE);
        }
        final GroupInfo group = mGroups.get(position);
        holder.tv_name.setText(group.name);
        // The listeners are shared by all rows, so each row's position goes on the view's tag for
        // them to find the group.
        holder.switch_on_off.setTag(position);
        // Clearing the listener before setChecked stops a recycled row's restored state from
        // firing switchListener and sending a mesh message.
        holder.switch_on_off.setOnCheckedChangeListener(null);
        holder.switch_on_off.setChecked(Boolean.TRUE.equals(switchStates.get(group)));
        holder.switch_on_off.setOnCheckedChangeListener(switchListener);
        holder.checkBox.setTag(position);
        // With the listener attached first, setChecked can call it when the recycled box changes
        // state; it then writes group.selected back unchanged and notifies mAdapterInterface.
        holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.checkBox.setChecked(group.selected);

        // A focused row gets black text and the selected background in either mode; otherwise
        // white text and the mode's background are set again, since a recycled view may carry
        // either look.
        if(group.isFocuse){
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
            convertView.setBackgroundResource(R.drawable.ic_group_item_selected_bg);
        } else {
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            if(model == SETTING_MODEL){
                convertView.setBackgroundResource(R.drawable.group_item_back_bg);
            } else if(model == NORMAL_MODEL){
                convertView.setBackgroundResource(R.drawable.group_item_bg);
            }
        }


        holder.toGoupInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                final PopupMenu popup = new PopupMenu(mContext,view1);
                //通过getMenuInflater()方法得到MenuInflater，再调用它的inflate()方法就可以给当前的Popupmenu加载菜单布局文件
                popup.getMenuInflater().inflate(R.menu.group_more_menu, popup.getMenu() );
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        switch (id){
                            case R.id.more_eidte:
                                Intent intent = new Intent(mContext,GroupInfoActivity.class);
                                intent.putExtra("param",group);
                                mContext.startActivity(intent);
                                return true;
                            case R.id.more_rename:
                                CommEditTextDialog dialog = new CommEditTextDialog(mContext, new CommEditTextDialog.DialogOkListener() {
                                    @Override
                                    public void ononDialogok(String editText) {
                                            // A name already used by any group in MeshInfo, this
                                            // one included, shows a toast and changes nothing.
                                            if(checkGroupName(editText)) return;
                                            MeshInfo meshInfo = TelinkMeshApplication.getInstance().getMeshInfo();
                                            // The name is set on this GroupInfo, then the whole
                                            // MeshInfo is saved under its storageFileName.
                                            group.name = editText;
                                            meshInfo.saveOrUpdate(mContext,meshInfo.storageFileName);
                                            notifyDataSetChanged();

                                    }
                                });
                                dialog.setDialogTitle(mContext.getString(R.string.edite_group_text));
                                dialog.setEditTexthintText(group.name);
                                dialog.show();
                                return true;

                        }
                        return false;
                    }
                });
                popup.show();
            }
        });


        holder.content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                // Clicks on the row body go to the listener with the row position; with no
                // listener set they do nothing.
                if(onGroupAdapterItemClickListener != null){
                    onGroupAdapterItemClickListener.onItemClick(view1,position);
                }

            }
        });

        return convertView;
    }

    /**
     * Shows nav_bottom_layout in a dialog pinned to the bottom, as wide as the screen and as tall
     * as the layout measures with an unspecified size (measure(0, 0)).
     */
    private void setDialog(){
        final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.nav_bottom_layout, null);
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels; // 宽度
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }


    /**
     * Returns true, after a toast, when editText exactly equals the name of any group in MeshInfo;
     * false means the name is free.
     */
    private boolean checkGroupName(String editText){
        MeshInfo meshInfo = TelinkMeshApplication.getInstance().getMeshInfo();
        for (GroupInfo groupInfo : meshInfo.groups) {
            if(groupInfo.name.equals(editText)){
                Toast.makeText(mContext,R.string.group_exits_text,Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return false;
    }

    class ViewHolder {
        TextView tv_name;
        Switch switch_on_off;
        CheckBox checkBox;
        ImageView toGoupInfoBtn;
        View content_layout;
    }

    /**
     * Only NORMAL_MODEL and SETTING_MODEL change the row look; any other value skips both mode
     * branches in getView.
     */
    public void changeGroupModel(int model){
        this.model =model;
        notifyDataSetChanged();
    }


    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // The new state is recorded before sending, so a rebind shows the switch where the
            // user left it.
            GroupInfo deviceInfo = LorretoGroupAdapter.this.mGroups.get((int) buttonView.getTag());
            switchStates.put(deviceInfo, isChecked);
            // Builds an 8-byte payload: 7 command bytes, where byte 1 is 0x00 when switched on and
            // 0x01 when switched off, followed in data[7] by a CRC8 of those 7 bytes.
            byte[] data = new byte[8];
            byte[] command_data = {(byte) 0xfe, (byte) (isChecked ? 0x00 : 0x01), (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
            System.arraycopy(command_data, 0, data, 0, command_data.length);
            data[7] = (byte) CRC8Util.getCheckCode(command_data);
            Log.e("test", "data==>" + deviceInfo.address + "|" + ByteUtil.toHexString(data));
            // The payload goes to the group's address as a vendor message built by PackageDataUtil
            // and is handed to MeshService for sending.
            MeshMessage message = PackageDataUtil.createVendorMessage(deviceInfo.address, 0x000211F0, 0x000211F0, data, 11);
            MeshService.getInstance().sendMeshMessage(message);
        }

    };

    /**
     * Collects the groups whose checkbox is ticked, in list order; the result is an empty list,
     * not null, when none are.
     */
    public List<GroupInfo> getSelectedGroupInfos(){
        List<GroupInfo> groupInfos = new ArrayList<>();
        for (GroupInfo group : mGroups) {
            if(group.selected){
                groupInfos.add(group);
            }
        }
        return groupInfos;
    }

    /**
     * Removes one selected group per pass and then calls itself again, because removing from
     * mGroups while its for-each loop goes on would throw ConcurrentModificationException. Each
     * removal also drops the group from MeshInfo.groups, saves MeshInfo and calls
     * MeshInfo.delGroupInfo. With three groups selected this makes four calls; the last finds none
     * and refreshes the list.
     */
    public void delGroup(){
        boolean isdel = false;
        for (GroupInfo groupInfo : mGroups) {
            if(groupInfo.selected){
                mGroups.remove(groupInfo);
                TelinkMeshApplication.getInstance().getMeshInfo().groups.remove(groupInfo);
                TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext,
                        TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
                MeshInfo.delGroupInfo(groupInfo);
                isdel = true;
                break;
            }
        }
        if(isdel){
            delGroup();
        } else {
            this.notifyDataSetChanged();
        }


    }

    /**
     * Builds the same list as getSelectedGroupInfos.
     */
    public List<GroupInfo> getDelGroups(){
        List<GroupInfo> groupInfos = new ArrayList<>();
        for (GroupInfo groupInfo : mGroups) {
            if(groupInfo.selected){
                groupInfos.add(groupInfo);
            }
        }
        return groupInfos;
    }

    /**
     * Clears every checkbox selection and rebinds; nothing is sent to the mesh.
     */
    public void cleanSelectGroup(){
        for (GroupInfo groupInfo : mGroups) {
            if(groupInfo.selected){
                groupInfo.selected = false;
            }
        }
        notifyDataSetChanged();
    }



    /**
     * Writes the box state into the group found through the row's tag and tells mAdapterInterface,
     * if set, that the group list changed.
     */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            GroupInfo groupInfo = LorretoGroupAdapter.this.mGroups.get((int) buttonView.getTag());
            groupInfo.selected = isChecked;
            if (mAdapterInterface != null) {
                mAdapterInterface.onAdapterNotify(GROUP_TAG);
            }
        }
    };

    //选中当前item
    public void selectFocuseItem(GroupInfo info){
        // At most one group stays focused: all are cleared before info is marked. If info is not
        // in mGroups, no row shows focus.
        for (GroupInfo groupInfo : mGroups) {
            groupInfo.isFocuse = false;
        }
        info.isFocuse = true;
        notifyDataSetChanged();
    }

    //清除所有item的选中状态
    public void cleanAllSelectFocuseItem(){
        // Works like selectFocuseItem without marking any group.
        for (GroupInfo groupInfo : mGroups) {
            groupInfo.isFocuse = false;
        }
        notifyDataSetChanged();
    }


    /**
     * Gets clicks on a row's content area with that row's position; when null, those clicks are
     * ignored.
     */
    private OnGroupAdapterItemClickListener onGroupAdapterItemClickListener;

    public interface OnGroupAdapterItemClickListener {
        void onItemClick(View view, int position);

    }

    public OnGroupAdapterItemClickListener getOnGroupAdapterItemClickListener() {
        return onGroupAdapterItemClickListener;
    }

    public void setOnGroupAdapterItemClickListener(OnGroupAdapterItemClickListener onGroupAdapterItemClickListener) {
        this.onGroupAdapterItemClickListener = onGroupAdapterItemClickListener;
    }
}
