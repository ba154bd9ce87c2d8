package com.base.mesh.api.listener;

import com.base.mesh.api.bean.NodeAndScanRecord;

import java.util.List;

/** Hears a provisioning run: each device that joined or failed, then the whole run's outcome. */
public interface MeshInNetworkListener {
    void onInNetworkFinish(boolean isAllSuccess, List<NodeAndScanRecord> resultList);

    default void onNodeInNetworkSuccess(NodeAndScanRecord nodeAndScanRecord) {
    }

    default void onNodeInNetworkFail(NodeAndScanRecord nodeAndScanRecord) {
    }
}
