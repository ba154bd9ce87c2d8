package com.base.mesh.api.listener;

import com.base.mesh.api.bean.NodeAndScanRecord;

import java.util.List;

/** Hears a fast-provisioning run: each device that got (or failed to get) an address, then the outcome. */
public interface MeshFastInNetworkListener {
    void onInNetworkComplete(boolean isSuccess, List<NodeAndScanRecord> resultList);

    default void onDeviceSetSuccess(String macAddress) {
    }

    default void onDeviceSetFail(String macAddress) {
    }
}
