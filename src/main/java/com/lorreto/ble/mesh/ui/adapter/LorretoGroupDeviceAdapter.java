/*
 * Backs a list of a group's member nodes. Each row shows a node's name, its device-type
 * description and its online state, plus a switch that sends an on/off vendor message to that node
 * and a checkbox that marks the node for removal. Listeners find their node through the row
 * position stored in each view's tag, so mNodelInfos must keep its order between binding and a
 * click. Selection is kept in each NodeInfo.selected. The delete methods read it, drop nodes from
 * this list and edit the application-wide mesh info, but only some of them redraw the list
 * themselves.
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
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.database.lib.DevicTypeModelBean;
import com.lorreto.ble.mesh.ui.group.AdapterInterface;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.foundation.MeshService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LorretoGroupDeviceAdapter extends BaseAdapter {

    /**
     * 普通模式
     */
    public static final int NORMAL_MODEL = 0;
    /**
     * 设置模式
     */
    public static final int SETTING_MODEL = 1;

    /**
     * Value handed to AdapterInterface.onAdapterNotify each time a row's checkbox changes.
     */
    public static final int DEVICE_TAG = 1;

    /**
     * Holds the last value given to changeGroupModel; it starts as NORMAL_MODEL.
     */
    private int model = NORMAL_MODEL;


    private Context mContext;
    /**
     * The caller's list, held by reference and not copied, so removals made here shrink the
     * caller's list too.
     */
    private List<NodeInfo> mNodelInfos;

    private LayoutInflater mInflater;

    private AdapterInterface mAdapterInterface;

    /**
     * Sends the switch state to one node as an 8-byte payload: seven parameter bytes (0xfe, then
     * 0x00 when checked or 0x01 when unchecked, then five 0xFF), followed by a CRC8 over those
     * seven bytes. For example, switching on gives fe 00 ff ff ff ff ff plus the check byte. The
     * node's local on/off value is not changed here.
     */
    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // The position comes from the tag set in getView and indexes mNodelInfos directly.
            int position = (int) buttonView.getTag();
            NodeInfo nodeInfo = mNodelInfos.get(position);
            byte[] data = new byte[8];
            byte[] params = new byte[7];
            params[0] = (byte) 0xfe;
            if (isChecked) {
                params[1] = 0x00;
            } else {
                params[1] = 0x01;
            }
            params[2] = (byte) 0XFF;
            params[3] = (byte) 0XFF;
            params[4] = (byte) 0XFF;
            params[5] = (byte) 0XFF;
            params[6] = (byte) 0XFF;

            System.arraycopy(params, 0, data, 0, 7);
            // The check byte is computed over the seven parameter bytes only, not over the full
            // eight.
            byte checkCode = (byte) CRC8Util.getCheckCode(params);
            data[7] = checkCode;
            Log.e("test", "data==>" + ByteUtil.toHexString(data) + "|mesh adrees:" + nodeInfo.meshAddress);
            // The message is addressed to this node's own meshAddress.
            MeshMessage mesage = PackageDataUtil.createVendorMessage(nodeInfo.meshAddress, 0x211F0, 0x211F0, data, 11);
            MeshService.getInstance().sendMeshMessage(mesage);

        }
    };

    public AdapterInterface getmAdapterInterface() {
        return mAdapterInterface;
    }

    public void setmAdapterInterface(AdapterInterface mAdapterInterface) {
        this.mAdapterInterface = mAdapterInterface;
    }

    public LorretoGroupDeviceAdapter(Context context, List<NodeInfo> mNodelInfos) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates its views and caches them in a ViewHolder; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group_device, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            viewHolder.switch_on_off = (Switch) convertView.findViewById(R.id.switch_on_off);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_btn);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.tv_nodel_count = (TextView) convertView.findViewById(R.id.tv_nodel_count);
            viewHolder.img_nodle = (ImageView) convertView.findViewById(R.id.img_nodle);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NodeInfo nodeInfo = mNodelInfos.get(position);
        viewHolder.tv_name.setText(nodeInfo.deviceName);
        viewHolder.switch_on_off.setTag(position);
        // Detaching the listener first keeps setChecked from firing switchListener, which would
        // otherwise send a mesh message just because a row was redrawn.
        viewHolder.switch_on_off.setOnCheckedChangeListener(null);
        viewHolder.switch_on_off.setChecked(nodeInfo.getOnOff() == 1);
        viewHolder.switch_on_off.setOnCheckedChangeListener(switchListener);
        viewHolder.checkBox.setTag(position);
        // This listener is attached before setChecked, so a recycled box whose old state differs
        // fires it. The listener then writes this node's own selected value back and calls
        // onAdapterNotify.
        viewHolder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        viewHolder.checkBox.setChecked(nodeInfo.selected);
        viewHolder.tv_nodel_count.setVisibility(View.VISIBLE);
        // The description comes from the application's device model table, keyed by
        // deviceModleType; an unknown type shows the unknown text.
        DevicTypeModelBean bean = TelinkMeshApplication.mDeviceModel.getDeviceModel(nodeInfo.deviceModleType);
        if (bean != null) {
            viewHolder.tv_nodel_count.setText(bean.getDescr());
        } else {
            viewHolder.tv_nodel_count.setText(R.string.unknown_text);
        }
        Log.i("test", "nodeInfo.getOnOff===>" + nodeInfo.meshAddress + "|" + nodeInfo.getOnOff());
        // A getOnOff of -1 marks the node offline, which shows the offline icon, disables the
        // switch and shows the notice; any other value counts as online.
        if (nodeInfo.getOnOff() != -1) {
            viewHolder.img_nodle.setImageResource(R.drawable.ic_bulb_on);
            viewHolder.switch_on_off.setEnabled(true);
            viewHolder.tv_state.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.img_nodle.setImageResource(R.drawable.ic_bulb_offline);
            viewHolder.switch_on_off.setEnabled(false);
            viewHolder.tv_state.setVisibility(View.VISIBLE);
            viewHolder.tv_state.setText("设备已离线，无法移除");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        Switch switch_on_off;
        CheckBox checkBox;
        TextView tv_state;
        TextView tv_nodel_count;
        ImageView img_nodle;
    }

    /**
     * Compares name with every node in the mesh info. On the first exact match it shows a toast
     * and returns true; otherwise it returns false.
     */
    private boolean checkDeviceName(String name) {
        List<NodeInfo> devices = TelinkMeshApplication.getInstance().getMeshInfo().nodes;
        for (NodeInfo device : devices) {
            if (device.deviceName.equals(name)) {
                Toast.makeText(this.mContext, "该设备名称已存在，请重新修改!", Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the mode and redraws every row.
     */
    public void changeGroupModel(int model) {
        this.model = model;
        notifyDataSetChanged();
    }


    /**
     * Returns a new list of the selected nodes in list order; the NodeInfo objects are shared with
     * mNodelInfos.
     */
    public List<NodeInfo> getDelNodeInfos() {
        List<NodeInfo> list = new ArrayList<NodeInfo>();
        for (NodeInfo nodeInfo : mNodelInfos) {
            Log.i("test", "selected==>" + nodeInfo.selected);
            if (nodeInfo.selected) {
                list.add(nodeInfo);
            }
        }
        return list;
    }

    /**
     * Removes selected nodes one per call. Each call drops the first selected node, clears its
     * subscriptions in the mesh info and calls itself again, and the call that finds none redraws.
     * Three selected nodes take four calls and cause one redraw. Nothing is saved here.
     */
    public void delGroupNodel() {
        boolean isDel = false;
        for (NodeInfo nodeInfo : mNodelInfos) {
            Log.i("test", "selected==>" + nodeInfo.selected);
            if (nodeInfo.selected) {
                isDel = true;
                mNodelInfos.remove(nodeInfo);
                delNodeInfoGroup(nodeInfo);
                // Leaving the loop right after remove keeps the for-each iterator from running on
                // the changed list; the recursive call restarts the scan instead.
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
     * Clears every group subscription of the mesh-info nodes that share this meshAddress, not just
     * one group's, and does not save the result.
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
     * Drops groupId from every mesh-info node's subscription list, then saves once.
     */
    public void delAllNodeInfoGroup(int groupId) {
        for (NodeInfo nodeInfo1 : TelinkMeshApplication.getInstance().getMeshInfo().nodes) {
            Iterator<Integer> iterator = nodeInfo1.subList.iterator();
            // only this group's subscription is removed
            while (iterator.hasNext()) {
                // next() returns an Integer, and comparing it with the int groupId unboxes it, so
                // values are compared rather than references.
                if (iterator.next() == groupId) {
                    iterator.remove();
                }
            }
            Log.e("test", "111==>" + nodeInfo1.subList.size());
        }
        // Writes the updated subscriptions to the mesh info's storage file.
        TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext, TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
    }

    /**
     * Applies the same filter as getDelNodeInfos and returns a new list of the selected nodes in
     * order.
     */
    public List<NodeInfo> getSelectedNodeInfo() {
        List<NodeInfo> list = new ArrayList<NodeInfo>();
        for (NodeInfo info : mNodelInfos) {
            if (info.selected) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Every selected node is removed from this list and the mesh info, then saved. delGroupNodel
     * then refreshes the view. If nothing is selected, the view is not refreshed.
     */
    public void delDeviceNodel() {
        boolean isDel = false;
        Iterator<NodeInfo> iterator = mNodelInfos.iterator();
        while (iterator.hasNext()) {
            NodeInfo nodeInfo = iterator.next();
            Log.i("test", "selected==>" + nodeInfo.selected);
            if (!nodeInfo.selected) {
                continue;
            }
            isDel = true;
            // Removing through the iterator lets the loop go on over the rest of the list.
            iterator.remove();
            // remove(Object) drops the first mesh-info entry that equals this node.
            TelinkMeshApplication.getInstance().getMeshInfo().nodes.remove(nodeInfo);
            // The mesh info is saved after each removal, so n selected nodes cause n saves.
            TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(mContext, TelinkMeshApplication.getInstance().getMeshInfo().storageFileName);
        }
        if (isDel) {
            delGroupNodel();
        }
    }

    /**
     * Clears every selection and redraws, so each checkbox then shows unchecked.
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
     * Finds the first node with the same macAddress, copies its on/off value and clears its
     * selection. It does not redraw, so the caller has to call notifyDataSetChanged. An exception
     * thrown during the scan, such as from a null macAddress, is printed and the rest of the list
     * is skipped.
     */
    public void refreshProvisionedDevice(NodeInfo info) {
        try {
            for (NodeInfo nodeInfo : mNodelInfos) {
                if (nodeInfo.macAddress.equals(info.macAddress)) {
                    nodeInfo.setOnOff(info.getOnOff());
                    nodeInfo.selected = false;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared by every row's checkbox. It stores the new state in the node at the tagged position
     * and, if an interface is set, calls it with DEVICE_TAG.
     */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int possion = (int) buttonView.getTag();
            Log.i("test", "selected==>" + isChecked);
            mNodelInfos.get(possion).selected = isChecked;
            if (mAdapterInterface != null) {
                mAdapterInterface.onAdapterNotify(DEVICE_TAG);
            }
        }
    };
}
