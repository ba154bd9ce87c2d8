// Stand-in for the Telink SIG-mesh SDK (not served): the auto connect found and logged in to a proxy node.
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

public class AutoConnectEvent extends Event<String> {
    public static final String EVENT_TYPE_AUTO_CONNECT_LOGIN = "com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN";

    private final int connectedAddress;

    public AutoConnectEvent(Object sender, String type, int connectedAddress) {
        super(sender, type);
        this.connectedAddress = connectedAddress;
    }

    public int getConnectedAddress() {
        return connectedAddress;
    }
}
