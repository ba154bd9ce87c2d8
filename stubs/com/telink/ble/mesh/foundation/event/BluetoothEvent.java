// Stand-in for the Telink SIG-mesh SDK (not served): the phone's Bluetooth adapter changed state (BluetoothAdapter.STATE_*).
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

public class BluetoothEvent extends Event<String> {
    public static final String EVENT_TYPE_BLUETOOTH_STATE_CHANGE = "com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE";

    private final int state;
    private final String desc;

    public BluetoothEvent(Object sender, String type, int state, String desc) {
        super(sender, type);
        this.state = state;
        this.desc = desc;
    }

    public int getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
