/*
 * Holds one firmware update run by a device distributor as plain fields with getters and setters;
 * FUCacheService writes it to a JSON file with Gson and reads it back, so the run can be followed
 * after a restart.
 */
package com.base.mesh.api.model;

import com.telink.ble.mesh.entity.MeshUpdatingDevice;
import com.telink.mesh.a4;

import java.util.List;

/** A mesh firmware update handed to a device distributor, kept so it can be followed up after a restart. */
public class FUCache {
    private int distAddress;
    private a4 updatePolicy;
    /**
     * The setter keeps the list it is given rather than a copy, so later changes to it show here.
     */
    private List<MeshUpdatingDevice> updatingDeviceList;
    /**
     * Gson stores these raw bytes as a JSON array of numbers.
     */
    private byte[] firmwareId;

    public int getDistAddress() { return distAddress; }
    public void setDistAddress(int distAddress) { this.distAddress = distAddress; }
    public a4 getUpdatePolicy() { return updatePolicy; }
    public void setUpdatePolicy(a4 updatePolicy) { this.updatePolicy = updatePolicy; }
    public List<MeshUpdatingDevice> getUpdatingDeviceList() { return updatingDeviceList; }
    public void setUpdatingDeviceList(List<MeshUpdatingDevice> updatingDeviceList) { this.updatingDeviceList = updatingDeviceList; }
    public byte[] getFirmwareId() { return firmwareId; }
    public void setFirmwareId(byte[] firmwareId) { this.firmwareId = firmwareId; }
}
