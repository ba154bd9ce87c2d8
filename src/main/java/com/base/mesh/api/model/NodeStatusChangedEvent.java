/*
 * Carries a changed NodeInfo through the SDK's Event type under a String type. Listeners read the
 * node back with getNodeInfo.
 */
package com.base.mesh.api.model;

import com.telink.ble.mesh.foundation.Event;

/** A node's on/off, lightness or temperature changed. */
public class NodeStatusChangedEvent extends Event<String> {
    private final NodeInfo nodeInfo;

    public NodeStatusChangedEvent(Object sender, String type, NodeInfo nodeInfo) {
        super(sender, type);
        this.nodeInfo = nodeInfo;
    }

    public NodeInfo getNodeInfo() {
        return nodeInfo;
    }
}
