// Stand-in for the Telink SIG-mesh SDK (not served): a device seen by a scan, with its advertising record.
package com.telink.ble.mesh.entity;

import android.bluetooth.BluetoothDevice;

public class AdvertisingDevice {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;
    /** the unicast address to give the device when provisioned, -1 to let the mesh pick the next one */
    public int allocationAddress = -1;
    /** whether the app key must be bound after provisioning */
    public boolean isNeedBind = true;

    public AdvertisingDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }
}
