// Stand-in for the Telink SIG-mesh SDK (not served): a device that fast provisioning gave an address.
package com.telink.ble.mesh.entity;

public class FastProvisioningDevice {
    private final int originAddress;
    private final int newAddress;
    private final int pid;
    private final int elementCount;
    private final byte[] mac;
    private byte[] deviceKey;

    public FastProvisioningDevice(int originAddress, int newAddress, int pid, int elementCount, byte[] mac) {
        this.originAddress = originAddress;
        this.newAddress = newAddress;
        this.pid = pid;
        this.elementCount = elementCount;
        this.mac = mac;
    }

    public int getOriginAddress() {
        return originAddress;
    }

    public int getNewAddress() {
        return newAddress;
    }

    public int getPid() {
        return pid;
    }

    public int getElementCount() {
        return elementCount;
    }

    public byte[] getMac() {
        return mac;
    }

    public byte[] getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(byte[] deviceKey) {
        this.deviceKey = deviceKey;
    }
}
