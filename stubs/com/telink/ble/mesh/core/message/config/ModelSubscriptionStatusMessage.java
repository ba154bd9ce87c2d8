// Stand-in for the Telink SIG-mesh SDK (not served): Config Model Subscription Status: status, element address,
// subscription address and model id.
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;

public class ModelSubscriptionStatusMessage extends StatusMessage {
    private int status;
    private int elementAddress;
    private int address;
    private int modelIdentifier;

    @Override
    public void parse(byte[] params) {
        status = params[0] & 0xFF;
        elementAddress = u16(params, 1);
        address = u16(params, 3);
        modelIdentifier = u16(params, 5);
        if (params.length >= 9) modelIdentifier |= u16(params, 7) << 16;
    }

    public int getStatus() { return status; }
    public int getElementAddress() { return elementAddress; }
    public int getAddress() { return address; }
    public int getModelIdentifier() { return modelIdentifier; }
}
