// Stand-in for the Telink SIG-mesh SDK (not served): a node notified data on a GATT characteristic outside the mesh services.
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

import java.util.UUID;

public class GattNotificationEvent extends Event<String> {
    public static final String EVENT_TYPE_UNEXPECTED_NOTIFY = "com.telink.ble.mesh.EVENT_TYPE_UNEXPECTED_NOTIFY";

    private final UUID serviceUUID;
    private final UUID characteristicUUID;
    private final byte[] data;

    public GattNotificationEvent(Object sender, String type, UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        super(sender, type);
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.data = data;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    public byte[] getData() {
        return data;
    }
}
