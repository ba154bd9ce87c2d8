// Stand-in for the Telink SIG-mesh SDK (not served): Config Node Reset Status (no parameters): the node left the mesh.
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;

public class NodeResetStatusMessage extends StatusMessage {
    @Override
    public void parse(byte[] params) {
    }
}
