// Stand-in for the Telink SIG-mesh SDK (not served): a status or vendor message a node sends, parsed from its parameters.
package com.telink.ble.mesh.core.message;

public abstract class StatusMessage {
    public abstract void parse(byte[] params);

    /** reads a little-endian unsigned field */
    protected static int u16(byte[] params, int index) {
        return (params[index] & 0xFF) | ((params[index + 1] & 0xFF) << 8);
    }
}
