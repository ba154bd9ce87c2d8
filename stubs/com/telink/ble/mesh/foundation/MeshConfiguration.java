// Stand-in for the Telink SIG-mesh SDK (not served): the network keys and addresses the app hands the
// mesh stack when it sets up the network.
package com.telink.ble.mesh.foundation;

import android.util.SparseArray;

import java.util.HashMap;

public class MeshConfiguration {
    public int netKeyIndex;
    public byte[] networkKey;
    public SparseArray<byte[]> appKeyMap;
    public int ivIndex;
    public int sequenceNumber;
    public int localAddress;
    public SparseArray<byte[]> deviceKeyMap;
    /** mac address to mesh address of the provisioned nodes */
    public HashMap<String, Integer> deviceMacMap;
    public int[] proxyFilterWhiteList;

    public int getDefaultAppKeyIndex() {
        return appKeyMap == null || appKeyMap.size() == 0 ? 0 : appKeyMap.keyAt(0);
    }
}
