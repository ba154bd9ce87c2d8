/*
 * Lists candidate nodes for a group, showing each node's name, device-type description, low-power
 * or bulb icon, an offline notice and a selection checkbox. Offline means a getOnOff of -1, which
 * both shows the notice and swaps in the offline icon. Selection is kept in NodeInfo.selected
 * through the position tag and is read back by getReadyProvisioningList. The remove and refresh
 * methods match entries by selection or macAddress and edit the caller's list in place.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.database.lib.DevicTypeModelBean;
import com.telink.ble.mesh.util.Arrays;

import java.util.ArrayList;
import java.util.List;

public class LorretoGroupingListAdapter extends BaseRecyclerViewAdapter<LorretoGroupingListAdapter.ViewHolder> {

    Context mContext;

    /**
     * The caller's list, held by reference, so removals made here change it too.
     */
    List<NodeInfo> mDevices;

    /**
     * Last value passed to selectAllItem or setmIsselected; setting it through setmIsselected
     * changes no node.
     */
    private boolean mIsselected;

    public LorretoGroupingListAdapter(Context context,List<NodeInfo> provisionedDevices) {
        super();
        this.mContext = context;
        this.mDevices = provisionedDevices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_device_godoxprovision, parent, false);
        ViewHolder holder = new ViewHolder(rootView);
        holder.tv_device_info = (TextView) rootView.findViewById(R.id.tv_device_info);
        holder.tv_state = (TextView) rootView.findViewById(R.id.tv_state);
        holder.iv_device = (ImageView) rootView.findViewById(R.id.iv_device);
        holder.checkBox = (CheckBox) rootView.findViewById(R.id.check_btn);
        // Will show the device-type description set in onBindViewHolder.
        holder.tv_nodel_count = (TextView) rootView.findViewById(R.id.tv_nodel_count);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mDevices == null ? 0 : mDevices.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final NodeInfo info = mDevices.get(position);
        // Low-power nodes get the low-power icon and others the bulb; online nodes keep this
        // choice below.
        int lowPower = info.compositionData != null && info.compositionData.lowPowerSupport() ? R.drawable.ic_low_power : R.drawable.ic_bulb_on;
        holder.iv_device.setImageResource(lowPower);
        String uuidDesc = mContext.getString(R.string.device_prov_desc, String
                .format("%04X", info.meshAddress),
                Arrays.bytesToHexString(info.deviceUUID));
        String macAddress = info.macAddress;
        if (!TextUtils.isEmpty(info.macAddress)) {
            macAddress = info.macAddress;
        }
        holder.tv_device_info.setText(info.deviceName);
        // The position tag is how onCheckedChangeListener finds the node in mDevices.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        // The listener is already attached, so a recycled box that changes state writes this
        // node's own selected value back.
        holder.checkBox.setChecked(info.selected);
        // A getOnOff of -1 shows the cannot-group notice; otherwise the notice is hidden but keeps
        // its space.
        if (info.getOnOff() == -1) {
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("设备已离线，无法分组");
        } else {
            holder.tv_state.setVisibility(View.INVISIBLE);
        }
        if (info.getOnOff() != -1) {
            holder.iv_device.setImageResource(lowPower);
        } else {
            holder.iv_device.setImageResource(R.drawable.ic_bulb_offline);
        }
        // Looks up the type description by deviceModleType; a missing type shows the unknown text.
        DevicTypeModelBean bean = TelinkMeshApplication.mDeviceModel.getDeviceModel(info.deviceModleType);
        Log.i("test","nodeInfo.deviceModleType===>"+info.deviceModleType);
        if (bean != null) {
            holder.tv_nodel_count.setText(bean.getDescr());
        } else {
            holder.tv_nodel_count.setText(R.string.unknown_text);
        }
    }

    /**
     * Returns a new list of the selected nodes in display order, sharing its objects with
     * mDevices.
     */
    public List<NodeInfo> getReadyProvisioningList() {
        List<NodeInfo> list = new ArrayList<NodeInfo>();
        for (NodeInfo info : mDevices) {
            if (info.selected) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Removes one selected node per call and calls itself until none is left, then redraws once.
     * Breaking right after remove keeps the for-each iterator off the changed list. For example,
     * three selected nodes take four calls.
     */
    public void removeAllProvisionedDevice() {
        boolean isDel = false;
        for (NodeInfo nodeInfo : mDevices) {
            if (nodeInfo.selected) {
                isDel = true;
                mDevices.remove(nodeInfo);
                break;
            }
        }
        if (isDel) {
            removeAllProvisionedDevice();
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * Sets the flag and every node's selection to isSelect, then redraws so the checkboxes follow.
     */
    public void selectAllItem(boolean isSelect) {
        mIsselected = isSelect;
        for (NodeInfo info : mDevices) {
            info.selected = mIsselected;
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first node with an equal macAddress; no redraw follows.
     */
    public void removeProvisionedDevice(NodeInfo info) {
        for (NodeInfo nodeInfo : mDevices) {
            if (nodeInfo.macAddress.equals(info.macAddress)) {
                mDevices.remove(nodeInfo);
                break;
            }
        }
    }

    /**
     * Copies state into the first node with an equal macAddress and clears its selection. It does
     * not redraw, so the caller has to notify.
     */
    public void refreshProvisionedDevice(NodeInfo info) {
        for (NodeInfo nodeInfo : mDevices) {
            if (nodeInfo.macAddress.equals(info.macAddress)) {
                nodeInfo.state = info.state;
                nodeInfo.selected = false;
                break;
            }
        }
    }

    /**
     * Only records the selection in the node at the tagged position; no callback is made.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int possion = (int) buttonView.getTag();
            mDevices.get(possion).selected = isChecked;
        }
    };

    public boolean ismIsselected() {
        return mIsselected;
    }

    public void setmIsselected(boolean mIsselected) {
        this.mIsselected = mIsselected;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_device_info, tv_state,tv_nodel_count;
        public ImageView iv_device;
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
