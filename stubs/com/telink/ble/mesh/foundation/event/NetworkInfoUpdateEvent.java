// Stand-in for the Telink SIG-mesh SDK (not served): the stack moved its IV index or sequence number on.
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

public class NetworkInfoUpdateEvent extends Event<String> {
    public static final String EVENT_TYPE_NETWORKD_INFO_UPDATE = "com.telink.ble.mesh.EVENT_TYPE_NETWORKD_INFO_UPDATE";

    private final int sequenceNumber;
    private final int ivIndex;

    public NetworkInfoUpdateEvent(Object sender, String type, int sequenceNumber, int ivIndex) {
        super(sender, type);
        this.sequenceNumber = sequenceNumber;
        this.ivIndex = ivIndex;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public int getIvIndex() {
        return ivIndex;
    }
}
