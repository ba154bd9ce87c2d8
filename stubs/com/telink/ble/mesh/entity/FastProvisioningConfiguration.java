// Stand-in for the Telink SIG-mesh SDK (not served): what a fast-provisioning run starts from: the first address to hand
// out, the element count of each product id, and the MAC addresses to take in.
package com.telink.ble.mesh.entity;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class FastProvisioningConfiguration {
    private final int provisioningIndex;
    private final SparseIntArray elementPidMap;
    private final List<String> filterMacList;

    private FastProvisioningConfiguration(int provisioningIndex, SparseIntArray elementPidMap, List<String> filterMacList) {
        this.provisioningIndex = provisioningIndex;
        this.elementPidMap = elementPidMap;
        this.filterMacList = new ArrayList<>(filterMacList);
    }

    public static FastProvisioningConfiguration getFastProvisioningConfiguration(int provisioningIndex, SparseIntArray elementPidMap, List<String> filterMacList) {
        return new FastProvisioningConfiguration(provisioningIndex, elementPidMap, filterMacList);
    }

    public int getProvisioningIndex() {
        return provisioningIndex;
    }

    public SparseIntArray getElementPidMap() {
        return elementPidMap;
    }

    public List<String> getFilterMacList() {
        return filterMacList;
    }
}
