// Stand-in for the Telink SIG-mesh SDK (not served): a step of fast provisioning (an address set on a device, or the whole run's outcome).
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.entity.FastProvisioningDevice;
import com.telink.ble.mesh.foundation.Event;

public class FastProvisioningEvent extends Event<String> {
    public static final String EVENT_TYPE_FAST_PROVISIONING_ADDRESS_SET = "com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_ADDRESS_SET";
    public static final String EVENT_TYPE_FAST_PROVISIONING_ADDRESS_SET_FAIL = "com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_ADDRESS_SET_FAIL";
    public static final String EVENT_TYPE_FAST_PROVISIONING_FAIL = "com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_FAIL";
    public static final String EVENT_TYPE_FAST_PROVISIONING_SUCCESS = "com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_SUCCESS";

    private final FastProvisioningDevice fastProvisioningDevice;

    public FastProvisioningEvent(Object sender, String type, FastProvisioningDevice fastProvisioningDevice) {
        super(sender, type);
        this.fastProvisioningDevice = fastProvisioningDevice;
    }

    public FastProvisioningDevice getFastProvisioningDevice() {
        return fastProvisioningDevice;
    }
}
