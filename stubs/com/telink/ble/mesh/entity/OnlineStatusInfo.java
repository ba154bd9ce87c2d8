// Stand-in for the Telink SIG-mesh SDK (not served): one node's entry in an online-status report.
package com.telink.ble.mesh.entity;

public class OnlineStatusInfo {
    public int address;
    /** 0 when the node is offline */
    public int sn;
    public byte[] status;
}
