/*
 * Lists mesh nodes in a ListView adapter with two display modes: normal mode hides each row's
 * checkbox and edit button, and setting mode shows them. Flipping a row's switch builds a short
 * checksummed payload and sends it as a vendor message to that node's mesh address through
 * MeshService. Checkboxes write each node's selected flag, which the selection, delete and clear
 * methods read later. Renames and deletions also change the application-wide MeshInfo and save it,
 * so both the adapter's list and the mesh's node list are affected. A separate per-node focus
 * flag, set by selectFocuseItem, decides row colors and background.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.DeviceModel;
import com.lorreto.ble.mesh.model.MeshInfo;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.database.lib.DevicTypeModelBean;
import com.lorreto.ble.mesh.ui.group.AdapterInterface;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.lorreto.ble.mesh.ui.widget.CommEditTextDialog;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.foundation.MeshService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LorretoDeviceAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor keeps the caller's list by reference, so removals made here change that same
     * list object.
     */
    private List<NodeInfo> mNodelInfos;
    /**
     * getView handles only NORMAL_MODEL and SETTING_MODEL; any other value leaves a recycled row's
     * background and button visibility as they were.
     */
    private int model = NORMAL_MODEL; //正常模式
    private OnDeviceAdapterItemClickListener onDeviceAdapterItemClickListener;

    /**
     * Passed to AdapterInterface.onAdapterNotify on every checkbox change, so the receiver can
     * tell which adapter sent it.
     */
    public static final int DEVICE_TAG = 1;

    public static final int NORMAL_MODEL = 0;//正常模式
    public static final int SETTING_MODEL = 1;//设置模式
    /**
     * Optional; while it is null, checkbox changes are only stored on the nodes.
     */
    private AdapterInterface mAdapterInterface;

    public AdapterInterface getmAdapterInterface() {
        return mAdapterInterface;
    }

    public void setmAdapterInterface(AdapterInterface mAdapterInterface) {
        this.mAdapterInterface = mAdapterInterface;
    }

    public LorretoDeviceAdapter(Context context, List<NodeInfo> mNodelInfos) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mNodelInfos = mNodelInfos;
    }

    @Override
    public int getCount() {
        return mNodelInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodelInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Looks up the row's views only when a row is first inflated; a recycled row brings its
        // ViewHolder back through its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_device, parent, false);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_group_name);
            holder.switch_on_off = convertView.findViewById(R.id.switch_on_off);
            holder.checkBox = convertView.findViewById(R.id.check_btn);
            holder.toGoupInfoBtn = convertView.findViewById(R.id.more_btn);
            holder.tv_nodel_count = convertView.findViewById(R.id.tv_nodel_count);
            holder.img_nodle = convertView.findViewById(R.id.img_nodle);
            holder.content_layout = convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The mode sets the baseline background and button visibility, and the focus branch below
        // may then replace the background.
        if (model == SETTING_MODEL) {
            convertView.setBackgroundResource(R.drawable.group_item_back_bg);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.toGoupInfoBtn.setVisibility(View.VISIBLE);
        } else if (model == NORMAL_MODEL) {
            convertView.setBackgroundResource(R.drawable.group_item_bg);
            holder.checkBox.setVisibility(View.GONE);
            holder.toGoupInfoBtn.setVisibility(View.GONE);
        }
        NodeInfo nodeInfo = mNodelInfos.get(position);
        holder.tv_name.setText(nodeInfo.deviceName);
        // The switch and the checkbox carry the row position in their tags because one shared
        // listener serves every row and uses the tag to find the node.
        holder.switch_on_off.setTag(position);
        // The listener is detached before setChecked so that binding a recycled row does not fire
        // switchListener and send a mesh message. It is attached again afterwards.
        holder.switch_on_off.setOnCheckedChangeListener(null);
        holder.switch_on_off.setChecked(nodeInfo.getOnOff() == 1);
        holder.switch_on_off.setOnCheckedChangeListener(switchListener);
        // The checkbox listener is attached before setChecked. When a recycled box's state
        // differs, binding fires it, which writes the same selected value back and calls
        // onAdapterNotify.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.checkBox.setChecked(nodeInfo.selected);
        holder.tv_nodel_count.setVisibility(View.VISIBLE);
        // The type is lower-cased before the lookup; when no model matches, the row shows the
        // unknown-type text instead of a description.
        DevicTypeModelBean devicTypeModelBean= DeviceModel.getDeviceModel(nodeInfo.deviceModleType.toLowerCase());
        Log.i("test",nodeInfo.deviceName+"|nodeInfo.deviceModleType===>"+nodeInfo.deviceModleType);
        if (devicTypeModelBean!=null){
            holder.tv_nodel_count.setText(devicTypeModelBean.getDescr());
        }else {
            holder.tv_nodel_count.setText(R.string.unknown_text);
        }
        Log.i("test","nodeInfo.getOnOff===>"+nodeInfo.meshAddress+"|"+nodeInfo.getOnOff());
        // A value of -1 marks the node offline: it gets the offline icon and a disabled switch, so
        // no on/off message can be sent to it.
        if (nodeInfo.getOnOff()!=-1){
            holder.img_nodle.setImageResource(R.drawable.ic_bulb_on);
            holder.switch_on_off.setEnabled(true);
        }else {
            holder.img_nodle.setImageResource(R.drawable.ic_bulb_offline);
            holder.switch_on_off.setEnabled(false);
        }
        // Each branch sets the text colors explicitly because a recycled row keeps the colors from
        // its previous item. A focused row gets black text on the selected background in normal
        // mode, and white text on the setting background otherwise.
        if (nodeInfo.isFocuse) {
            if (model==NORMAL_MODEL){
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_nodel_count.setTextColor(mContext.getResources().getColor(R.color.black));
                convertView.setBackgroundResource(R.drawable.ic_group_item_selected_bg);
            }else {
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_nodel_count.setTextColor(mContext.getResources().getColor(R.color.white));
                convertView.setBackgroundResource(R.drawable.group_item_back_bg);
            }

        } else {
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_nodel_count.setTextColor(mContext.getResources().getColor(R.color.white));
            if (model == SETTING_MODEL) {
                convertView.setBackgroundResource(R.drawable.group_item_back_bg);
            } else if (model == NORMAL_MODEL) {
                convertView.setBackgroundResource(R.drawable.group_item_bg);
            }
        }
        // A new listener is set on every bind, so it captures this row's current nodeInfo and not
        // the item the recycled row showed before.
        holder.toGoupInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommEditTextDialog mCommEditTextDialog = new CommEditTextDialog(mContext, new CommEditTextDialog.DialogOkListener() {
                    @Override
                    public void ononDialogok(String devicesName) {
                        // The name is checked against every node in the mesh. On a match the toast
                        // is shown and the dialog result is discarded.
                        if (checkDeviceName(devicesName)){
                            return;
                        }
                        MeshInfo meshinfo = TelinkMeshApplication.getInstance().getMeshInfo();
                        // Renames the in-memory node, saves the whole MeshInfo to its storage
                        // file, then redraws so the row shows the new name.
                        nodeInfo.deviceName=devicesName;
                        meshinfo.saveOrUpdate(mContext,meshinfo.storageFileName);
                        notifyDataSetChanged();
                    }
                });
                mCommEditTextDialog.setDialogTitle(mContext.getString(R.string.edit_device_tx));
                mCommEditTextDialog.setEditTexthintText(nodeInfo.deviceName);
                mCommEditTextDialog.show();
            }
        });
        holder.content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeviceAdapterItemClickListener != null) {
                    onDeviceAdapterItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Returns true after a toast when any mesh node already has exactly this name, compared
     * case-sensitively with String.equals. Returns false otherwise, including when the mesh has no
     * nodes.
     */
    private boolean checkDeviceName(String devicesName) {
        for(NodeInfo nodeInfo:TelinkMeshApplication.getInstance().getMeshInfo().nodes){
            if (nodeInfo.deviceName.equals(devicesName)){
                Toast.makeText(mContext,"该设备名称已存在，请重新修改!",Toast.LENGTH_LONG).show();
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
        TextView tv_nodel_count;
        ImageView img_nodle;
        View content_layout;
    }

    /**
     * Changing the mode rebinds every visible row, which is how the checkboxes and edit buttons
     * appear or disappear.
     */
    public void changeGroupModel(int model) {
        this.model = model;
        notifyDataSetChanged();
    }


    /**
     * Builds an 8-byte payload: 7 fixed-layout bytes, then a CRC8 of those 7 in the last byte. A
     * checked switch puts 0 in byte 1 and an unchecked one puts 1, so turning a switch on gives FE
     * 00 FF FF FF FF FF followed by its checksum.
     */
    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//开关灯逻辑
            int position = (Integer) buttonView.getTag();
            NodeInfo nodeInfo = mNodelInfos.get(position);
            byte[] realData = new byte[8];
            byte[] data = new byte[7];
            data[0] = (byte) 0xFE;
            if (isChecked) {
                data[1] = 0;
            } else {
                data[1] = 1;
            }
            data[2] = (byte) 0xFF;
            data[3] = (byte) 0xFF;
            data[4] = (byte) 0xFF;
            data[5] = (byte) 0xFF;
            data[6] = (byte) 0xFF;
            // The checksum is computed over the 7-byte array only, so it never covers its own
            // byte.
            System.arraycopy(data, 0, realData, 0, 7);
            realData[7] = (byte) CRC8Util.getCheckCode(data);
            Log.e("test", "data==>" + ByteUtil.toHexString(realData)+"|mesh adrees:"+nodeInfo.meshAddress);
            // The vendor message goes to this node's mesh address alone, with the constants passed
            // through unchanged.
            MeshMessage meshMessage=PackageDataUtil.createVendorMessage(nodeInfo.meshAddress,0x000211F0,0x000211F0,realData,11);
            MeshService.getInstance().sendMeshMessage(meshMessage);
        }
    };

    /**
     * 删除选中的设备
     */
    public void delGroupNodel() {
        // Removes at most one selected node per pass, breaking out right after remove because
        // continuing a for-each after removing from the list would throw
        // ConcurrentModificationException. It then recurses, so the depth equals the number of
        // selected nodes. The final pass finds none and refreshes. Nothing is saved here.
        boolean isDel = false;
        for (NodeInfo nodeInfo : mNodelInfos) {
            Log.i("test", "selected==>" + nodeInfo.selected);
            if (nodeInfo.selected) {
                mNodelInfos.remove(nodeInfo);
                delNodeInfoGroup(nodeInfo);
                isDel = true;
                break;
            }
        }
        if (isDel) {
            delGroupNodel();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the subscription list of every mesh node whose mesh address equals the given node's.
     * This changes memory only; the caller is responsible for saving.
     */
    private void delNodeInfoGroup(NodeInfo nodeInfo) {
        for (NodeInfo nodeInfo1 : TelinkMeshApplication.getInstance().getMeshInfo().nodes) {
            if (nodeInfo1.meshAddress == nodeInfo.meshAddress) {
                nodeInfo1.subList.clear();
            }
            Log.e("test", "111==>" + nodeInfo1.subList.size());
        }
    }

    /**
     * The bound node's selected flag always follows its checkbox, and AdapterInterface is told of
     * each change when one is set.
     */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = (Integer) buttonView.getTag();
            Log.i("test", "selected==>" + isChecked);
            mNodelInfos.get(position).selected = isChecked;
            if (mAdapterInterface != null) {
                mAdapterInterface.onAdapterNotify(DEVICE_TAG);
            }
        }


    };

    /**
     * 获取选中的灯
     */
    public List<NodeInfo> getSelectedNodeInfo() {
        // Returns a new list on each call, in list order, which is empty when nothing is selected.
        List<NodeInfo> selectedList = new ArrayList<>();
        for (NodeInfo nodeInfo : mNodelInfos) {
            if (nodeInfo.selected) {
                selectedList.add(nodeInfo);
            }
        }
        return selectedList;
    }

    public interface OnDeviceAdapterItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Uses the same filter as getSelectedNodeInfo and returns a fresh list each time.
     */
    public List<NodeInfo> getDelNodeInfos() {
        List<NodeInfo> delNodeInfos = new ArrayList<>();
        for (NodeInfo nodeInfo : mNodelInfos) {
            Log.i("test", "selected==>" + nodeInfo.selected);
            if (nodeInfo.selected) {
                delNodeInfos.add(nodeInfo);
            }
        }
        return delNodeInfos;
    }

    /**
     * Removes this group's subscription from every node in the mesh, not only this adapter's
     * nodes, then saves the mesh.
     */
    public void delAllNodeInfoGroup(int getdAddress) {
        for (NodeInfo nodeInfo1 : TelinkMeshApplication.getInstance().getMeshInfo().nodes) {
            Iterator<Integer> iterator = nodeInfo1.subList.iterator();
            while (iterator.hasNext()) {
                // iterator.next() gives an Integer that is unboxed against the int argument, so
                // this compares values, not references. The iterator's remove lets several matches
                // in one list be dropped in a single pass.
                if (iterator.next() == getdAddress) {
                    iterator.remove();
                }
            }
            Log.e("test", "111==>" + nodeInfo1.subList.size());
        }
        TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext,TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
    }

    /**
     * Removes every selected node from both this list and the mesh, then saves. delGroupNodel
     * then refreshes the view.
     */
    public void delDeviceNodel() {
        // Each removed node triggers its own save, so three selected nodes mean three writes of
        // the mesh file.
        boolean delState=false;
        Iterator<NodeInfo> iterator=mNodelInfos.iterator();
        while (iterator.hasNext()){
            NodeInfo nodeInfo=iterator.next();
            Log.i("test", "selected==>" + nodeInfo.selected);
            if (nodeInfo.selected) {
                // The list is changed through the iterator, so the loop can go on.
                iterator.remove();
                TelinkMeshApplication.getInstance().getMeshInfo().nodes.remove(nodeInfo);
                TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext,TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
                delState=true;
            }
        }
        // When nothing was selected, no refresh is triggered.
        if (delState) {
            delGroupNodel();
        }
    }

    /**
     * Clears the flags and redraws so that each getView setChecked call shows the boxes unchecked.
     */
    public void cleanSelectNodel() {
        for (NodeInfo nodeInfo : mNodelInfos) {
            if (nodeInfo.selected) {
                nodeInfo.selected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by MAC address and updates only the first match, copying its on/off value and
     * deselecting it. There is no redraw here; the change appears on the next
     * notifyDataSetChanged.
     */
    public void refreshProvisionedDevice(NodeInfo nodeInfo) {
        for (int i = 0; i < mNodelInfos.size(); i++) {
            NodeInfo temp=mNodelInfos.get(i);
            if (temp.macAddress.equals(nodeInfo.macAddress)){
                temp.setOnOff(nodeInfo.getOnOff());
                temp.selected=false;
                break;
            }
        }
    }



    /**
     * 选中当前选中的
     */
    public void selectFocuseItem(NodeInfo nodeInfo) {
        // Clears focus on every listed node, then marks the given one. If that node is not in this
        // list, no row shows as focused.
        for (int i = 0; i < mNodelInfos.size(); i++) {
            NodeInfo temp1=mNodelInfos.get(i);
            temp1.isFocuse=false;
        }
        nodeInfo.isFocuse=true;
        notifyDataSetChanged();
    }

    public void cleanAllSelectFocuseItem() {
        for (int i = 0; i < mNodelInfos.size(); i++) {
            NodeInfo temp1=mNodelInfos.get(i);
            temp1.isFocuse=false;
        }
        notifyDataSetChanged();
    }


    public OnDeviceAdapterItemClickListener getOnDeviceAdapterItemClickListener() {
        return onDeviceAdapterItemClickListener;
    }

    public void setOnDeviceAdapterItemClickListener(OnDeviceAdapterItemClickListener onDeviceAdapterItemClickListener) {
        this.onDeviceAdapterItemClickListener = onDeviceAdapterItemClickListener;
    }
}
