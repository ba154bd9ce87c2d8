// Stand-in for the Telink SIG-mesh SDK (not served): everything a mesh firmware update runs with, and the callback that hears how it goes.
package com.telink.ble.mesh.entity;

import com.telink.mesh.a4;
import com.telink.mesh.l0;
import com.telink.mesh.z;

import java.util.List;

public class FirmwareUpdateConfiguration {
    private final List<MeshUpdatingDevice> updatingDevices;
    private final byte[] firmwareData;
    private final byte[] metadata;
    private final int appKeyIndex;
    private final int groupAddress;
    private a4 updatePolicy = a4.VerifyAndApply;
    private z distributorType = z.PHONE;
    private int distributorAddress;
    private int proxyAddress;
    private String proxyMac;
    private l0 callback;
    private byte[] firmwareId;

    public FirmwareUpdateConfiguration(List<MeshUpdatingDevice> updatingDevices, byte[] firmwareData, byte[] metadata, int appKeyIndex, int groupAddress) {
        this.updatingDevices = updatingDevices;
        this.firmwareData = firmwareData;
        this.metadata = metadata;
        this.appKeyIndex = appKeyIndex;
        this.groupAddress = groupAddress;
    }

    public List<MeshUpdatingDevice> getUpdatingDevices() { return updatingDevices; }
    public byte[] getFirmwareData() { return firmwareData; }
    public byte[] getMetadata() { return metadata; }
    public int getAppKeyIndex() { return appKeyIndex; }
    public int getGroupAddress() { return groupAddress; }
    public a4 getUpdatePolicy() { return updatePolicy; }
    public void setUpdatePolicy(a4 updatePolicy) { this.updatePolicy = updatePolicy; }
    public z getDistributorType() { return distributorType; }
    public void setDistributorType(z distributorType) { this.distributorType = distributorType; }
    public int getDistributorAddress() { return distributorAddress; }
    public void setDistributorAddress(int distributorAddress) { this.distributorAddress = distributorAddress; }
    public int getProxyAddress() { return proxyAddress; }
    public void setProxyAddress(int proxyAddress) { this.proxyAddress = proxyAddress; }
    public String getProxyMac() { return proxyMac; }
    public void setProxyMac(String proxyMac) { this.proxyMac = proxyMac; }
    public l0 getCallback() { return callback; }
    public void setCallback(l0 callback) { this.callback = callback; }
    public byte[] getFirmwareId() { return firmwareId; }
    public void setFirmwareId(byte[] firmwareId) { this.firmwareId = firmwareId; }
}
