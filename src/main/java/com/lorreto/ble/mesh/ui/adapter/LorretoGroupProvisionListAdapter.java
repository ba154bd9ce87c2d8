/*
 * Lists nodes for grouping, showing each node's name, an online/offline icon, a grouping-failed
 * notice and a selection checkbox. A checkbox writes straight into NodeInfo.selected through its
 * position tag, and getReadyProvisioningList later collects the selected nodes.
 * refreshProvisionedDevice and the remove methods change entries matched by selection or
 * macAddress, editing the caller's list in place.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.telink.ble.mesh.util.Arrays;

import java.util.ArrayList;
import java.util.List;

public class LorretoGroupProvisionListAdapter extends BaseRecyclerViewAdapter<LorretoGroupProvisionListAdapter.ViewHolder> {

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

    public LorretoGroupProvisionListAdapter(Context context,List<NodeInfo> provisionedDevices) {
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

        // This first icon choice is replaced below by the on/off check, so the icon shown depends
        // only on getOnOff.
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
        holder.checkBox.setTag(position);
        // The listener is attached before setChecked, so a recycled box that changes state fires
        // it and writes this node's own selected value back.
        holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.checkBox.setChecked(info.selected);
        // A state of -1 shows the grouping-failed notice; any other state hides it, and INVISIBLE
        // keeps its space.
        if (info.state == -1) {
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("设备离线，分组失败");
        } else {
            holder.tv_state.setVisibility(View.INVISIBLE);
        }
        if (info.getOnOff() != -1) {
            holder.iv_device.setImageResource(R.drawable.ic_bulb_on);
        } else {
            holder.iv_device.setImageResource(R.drawable.ic_bulb_offline);
        }
    }

    /**
     * Returns a new list of the selected nodes in display order, holding the same objects as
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
     * Removes one selected node per call and calls itself until none is left, then redraws.
     * Leaving the loop right after remove keeps the for-each iterator off the changed list. Two
     * selected nodes take three calls.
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
     * Removes the first node whose macAddress equals the given one; no redraw follows.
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
     * Copies state into the first node with the same macAddress and clears its selection without
     * redrawing, so the caller has to notify.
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
        public TextView tv_device_info, tv_state;
        public ImageView iv_device;
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
