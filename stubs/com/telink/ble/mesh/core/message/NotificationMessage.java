// Stand-in for the Telink SIG-mesh SDK (not served): a message received from a node: addresses, opcode, raw parameters
// and, when a status class is registered for the opcode, the parsed status message.
package com.telink.ble.mesh.core.message;

public class NotificationMessage {
    private final int src;
    private final int dst;
    private final int opcode;
    private final byte[] params;
    private final StatusMessage statusMessage;

    public NotificationMessage(int src, int dst, int opcode, byte[] params) {
        this.src = src;
        this.dst = dst;
        this.opcode = opcode;
        this.params = params;
        this.statusMessage = MeshStatus.Container.createByAccessMessage(opcode, params);
    }

    public int getSrc() { return src; }
    public int getDst() { return dst; }
    public int getOpcode() { return opcode; }
    public byte[] getParams() { return params; }
    public StatusMessage getStatusMessage() { return statusMessage; }
}
