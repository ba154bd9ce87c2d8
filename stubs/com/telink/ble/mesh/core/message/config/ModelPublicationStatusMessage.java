// Stand-in for the Telink SIG-mesh SDK (not served): Config Model Publication Status: status and the publication it set.
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;
import com.telink.ble.mesh.entity.ModelPublication;

public class ModelPublicationStatusMessage extends StatusMessage {
    private byte status;
    private ModelPublication publication;

    @Override
    public void parse(byte[] params) {
        status = params[0];
        publication = ModelPublication.fromBytes(params, 1);
    }

    public byte getStatus() { return status; }
    public ModelPublication getPublication() { return publication; }
}
