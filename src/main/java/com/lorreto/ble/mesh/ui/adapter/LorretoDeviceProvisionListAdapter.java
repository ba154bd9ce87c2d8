/*
 * Shows nodes offered for provisioning in a RecyclerView, each row with a checkbox bound to the
 * node's selected flag; getReadyProvisioningList collects the checked ones. Every checkbox change
 * also calls OnProvisionListener.onStopScanDevice when a listener is set. Nodes can be removed by
 * selected flag, MAC address or mesh address, and refreshProvisionedDevice copies a node's state
 * so that a state of -1 shows a reset warning on the next bind. Like the list it is given, the
 * adapter keeps the device list by reference.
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
import com.lorreto.ble.mesh.model.DeviceModel;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.database.lib.DevicTypeModelBean;
import com.telink.ble.mesh.util.Arrays;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LorretoDeviceProvisionListAdapter extends BaseRecyclerViewAdapter<LorretoDeviceProvisionListAdapter.ViewHolder> {

    Context mContext;
    List<NodeInfo> mDevices;
    /**
     * Holds the last value given to selectAllItem or the setter; binding does not read it.
     */
    private boolean mIsselected;
    private OnProvisionListener mOnProvisionListener;

    class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView iv_device;
        public TextView tv_device_info;
        public TextView tv_nodel_count;
        public TextView tv_state;
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public LorretoDeviceProvisionListAdapter(Context mContext, List<NodeInfo> mDevices) {
        this.mContext = mContext;
        this.mDevices = mDevices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_device_godoxprovision, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.tv_device_info = itemView.findViewById(R.id.tv_device_info);
        holder.tv_state = itemView.findViewById(R.id.tv_state);
        holder.iv_device = itemView.findViewById(R.id.iv_device);
        holder.checkBox = itemView.findViewById(R.id.check_btn);
        holder.tv_nodel_count = itemView.findViewById(R.id.tv_nodel_count);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return this.mDevices == null ? 0 : this.mDevices.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NodeInfo deviceInfo = this.mDevices.get(position);
        int imgResId = R.drawable.ic_bulb_on;
        // A node reporting low-power support in its composition data gets the low-power icon; a
        // node without composition data keeps the bulb icon.
        if (deviceInfo.compositionData != null && deviceInfo.compositionData.lowPowerSupport()) {
            imgResId = R.drawable.ic_low_power;
        }
        holder.iv_device.setImageResource(imgResId);
        String desc = this.mContext.getString(R.string.device_prov_desc, String.format("%04X", deviceInfo.meshAddress), Arrays.bytesToHexString(deviceInfo.deviceUUID));
        String macAddress = "";
        if (!TextUtils.isEmpty(deviceInfo.macAddress)) {
            macAddress = deviceInfo.macAddress;
        }
        holder.tv_device_info.setText(deviceInfo.deviceName);
        // The listener is attached before setChecked, so binding a recycled box whose state
        // differs fires it, which also calls onStopScanDevice.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.checkBox.setChecked(deviceInfo.selected);
        // Only state -1 shows the reset warning; any other state hides the text but keeps its
        // space, since it is INVISIBLE and not GONE.
        if (deviceInfo.state ==-1){
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("设备异常,请重置设备");
        }else {
            holder.tv_state.setVisibility(View.INVISIBLE);
        }
        // Unlike the device list adapter, the type is looked up without lower-casing, so a match
        // depends on the stored case.
        DevicTypeModelBean devicTypeModelBean= DeviceModel.getDeviceModel(deviceInfo.deviceModleType);
        Log.i("test","nodeInfo.deviceModleType===>"+deviceInfo.deviceModleType);
        if (devicTypeModelBean!=null){
            holder.tv_nodel_count.setText(devicTypeModelBean.getDescr());
        }else {
            holder.tv_nodel_count.setText(R.string.unknown_text);
        }
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = (Integer) buttonView.getTag();
            mDevices.get(position).selected = isChecked;
            // Checking and unchecking both call onStopScanDevice.
            if (mOnProvisionListener!=null){
                mOnProvisionListener.onStopScanDevice();
            }
        }
    };

    /**
     * 获取准备配网的列表
     */
    public List<NodeInfo> getReadyProvisioningList() {
        List<NodeInfo> provisionList = new ArrayList<>();
        for (NodeInfo deviceInfo : mDevices) {
            if (deviceInfo.selected) {
                provisionList.add(deviceInfo);
            }
        }
        return provisionList;
    }

    /**
     * Removes one selected node per pass and recurses, because continuing the for-each after
     * removing would throw ConcurrentModificationException. The last pass, with nothing selected,
     * refreshes the view.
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
     * Sets every node's selected flag to the same value, then rebinds so the checkboxes show it.
     */
    public void selectAllItem(boolean status) {
        mIsselected = status;
        //循环改变
        for (NodeInfo nodeInfo : mDevices) {
            nodeInfo.selected = mIsselected;
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first node with an equal MAC address; the break ends the for-each before it
     * can throw after the removal. There is no redraw here.
     */
    public void removeProvisionedDevice(NodeInfo nodeInfo1) {
        for (NodeInfo nodeInfo : mDevices) {
            if (nodeInfo.macAddress.equals(nodeInfo1.macAddress)) {
                mDevices.remove(nodeInfo);
                break;
            }
        }
    }

    /**
     * Same as the MAC version, but it matches the numeric mesh address.
     */
    public void removeProvisionedDeviceByMeshAddress(NodeInfo nodeInfo1) {
        for (NodeInfo nodeInfo : mDevices) {
            if (nodeInfo.meshAddress == nodeInfo1.meshAddress) {
                mDevices.remove(nodeInfo);
                break;
            }
        }
    }

    /**
     * Copies only the state of the first node with the same MAC address, with no redraw.
     */
    public void refreshProvisionedDevice(NodeInfo nodeInfo) {
        for (NodeInfo nodeInfo1 : mDevices) {
            if (nodeInfo1.macAddress.equals(nodeInfo.macAddress)) {
                nodeInfo1.state = nodeInfo.state;
                break;
            }
        }
    }


    public boolean ismIsselected() {
        return mIsselected;
    }

    public void setmIsselected(boolean mIsselected) {
        this.mIsselected = mIsselected;
    }

    public interface OnProvisionListener{
        void onStopScanDevice();
    }

    public OnProvisionListener getmOnProvisionListener() {
        return mOnProvisionListener;
    }

    public void setmOnProvisionListener(OnProvisionListener mOnProvisionListener) {
        this.mOnProvisionListener = mOnProvisionListener;
    }
}
