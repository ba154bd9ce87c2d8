// Stand-in for the Telink SIG-mesh SDK (not served): a node taking part in a mesh firmware update, and how far it got.
package com.telink.ble.mesh.entity;

import com.telink.mesh.d;

public class MeshUpdatingDevice {
    public static final int STATE_INITIAL = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAIL = 2;

    private int meshAddress;
    private int updatingEleAddress;
    private boolean supported;
    private String pidInfo;
    private int pid;
    private boolean lpn;
    private int state = STATE_INITIAL;
    private d additionalInformation;
    private byte[] firmwareId;

    public int getMeshAddress() { return meshAddress; }
    public void setMeshAddress(int meshAddress) { this.meshAddress = meshAddress; }
    public int getUpdatingEleAddress() { return updatingEleAddress; }
    public void setUpdatingEleAddress(int updatingEleAddress) { this.updatingEleAddress = updatingEleAddress; }
    public boolean isSupported() { return supported; }
    public void setSupported(boolean supported) { this.supported = supported; }
    public String getPidInfo() { return pidInfo; }
    public void setPidInfo(String pidInfo) { this.pidInfo = pidInfo; }
    public int getPid() { return pid; }
    public void setPid(int pid) { this.pid = pid; }
    public boolean isLpn() { return lpn; }
    public void setLpn(boolean lpn) { this.lpn = lpn; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public d getAdditionalInformation() { return additionalInformation; }
    public void setAdditionalInformation(d additionalInformation) { this.additionalInformation = additionalInformation; }
    public byte[] getFirmwareId() { return firmwareId; }
    public void setFirmwareId(byte[] firmwareId) { this.firmwareId = firmwareId; }
}
