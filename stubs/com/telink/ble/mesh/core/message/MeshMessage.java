// Stand-in for the Telink SIG-mesh SDK (not served): an access message the app sends into the mesh. The stand-in keeps
// each message MeshService accepts, so its opcode and parameters can be read back.
package com.telink.ble.mesh.core.message;

public class MeshMessage {
    public static final int OPCODE_INVALID = -1;
    public static final int DEFAULT_RETRY_CNT = 2;

    protected int opcode;
    protected byte[] params;
    protected int sourceAddress;
    protected int destinationAddress;
    protected int appKeyIndex;
    protected int responseOpcode = OPCODE_INVALID;
    protected int responseMax = 0;
    protected int retryCnt = DEFAULT_RETRY_CNT;
    protected long retryInterval = 1280;
    protected int ttl = 10;

    public int getOpcode() { return opcode; }
    public void setOpcode(int opcode) { this.opcode = opcode; }
    public byte[] getParams() { return params; }
    public void setParams(byte[] params) { this.params = params; }
    public int getSourceAddress() { return sourceAddress; }
    public void setSourceAddress(int sourceAddress) { this.sourceAddress = sourceAddress; }
    public int getDestinationAddress() { return destinationAddress; }
    public void setDestinationAddress(int destinationAddress) { this.destinationAddress = destinationAddress; }
    public int getAppKeyIndex() { return appKeyIndex; }
    public void setAppKeyIndex(int appKeyIndex) { this.appKeyIndex = appKeyIndex; }
    public int getResponseOpcode() { return responseOpcode; }
    public void setResponseOpcode(int responseOpcode) { this.responseOpcode = responseOpcode; }
    public int getResponseMax() { return responseMax; }
    public void setResponseMax(int responseMax) { this.responseMax = responseMax; }
    public int getRetryCnt() { return retryCnt; }
    public void setRetryCnt(int retryCnt) { this.retryCnt = retryCnt; }
    public long getRetryInterval() { return retryInterval; }
    public void setRetryInterval(long retryInterval) { this.retryInterval = retryInterval; }
    public int getTtl() { return ttl; }
    public void setTtl(int ttl) { this.ttl = ttl; }

    /** a reliable message waits for a status reply with its response opcode */
    public boolean isReliable() {
        return responseOpcode != OPCODE_INVALID;
    }
}
