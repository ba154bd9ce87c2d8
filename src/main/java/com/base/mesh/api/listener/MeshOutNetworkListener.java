package com.base.mesh.api.listener;

import com.base.mesh.api.model.NodeInfo;

import java.util.List;

/** Hears nodes being removed from the mesh: each one, then the whole run's outcome. */
public interface MeshOutNetworkListener {
    void onOutNetworkFinish(boolean isAllSuccess, List<NodeInfo> resultList);

    default void onNodeOutNetworkSuccess(NodeInfo nodeInfo) {
    }

    default void onNodeOutNetworkFail(NodeInfo nodeInfo) {
    }
}
