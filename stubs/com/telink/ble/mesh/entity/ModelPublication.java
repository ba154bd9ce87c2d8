// Stand-in for the Telink SIG-mesh SDK (not served): a model's publication settings, as the config messages carry them.
package com.telink.ble.mesh.entity;

import java.io.Serializable;

public class ModelPublication implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int TTL_DEFAULT = 0xFF;

    public int elementAddress;
    public int publishAddress;
    public int appKeyIndex;
    public int credentialFlag;
    public int ttl = TTL_DEFAULT;
    /** publish period, encoded as the spec's steps and resolution */
    public byte period;
    public int retransmitCount;
    public int retransmitIntervalSteps;
    public int modelId;
    public boolean sig = true;

    /** periodMillis is encoded in 100 ms, 1 s, 10 s or 10 min steps, whichever fits */
    public static ModelPublication createDefault(int elementAddress, int publishAddress, int appKeyIndex, long periodMillis, int modelId, boolean sig) {
        ModelPublication publication = new ModelPublication();
        publication.elementAddress = elementAddress;
        publication.publishAddress = publishAddress;
        publication.appKeyIndex = appKeyIndex;
        publication.modelId = modelId;
        publication.sig = sig;
        long[] resolutions = {100, 1000, 10000, 600000};
        for (int i = 0; i < resolutions.length; i++) {
            long steps = periodMillis / resolutions[i];
            if (steps <= 0x3F) {
                publication.period = (byte) ((i << 6) | steps);
                break;
            }
        }
        return publication;
    }

    public byte[] toBytes() {
        int modelLength = sig ? 2 : 4;
        byte[] bytes = new byte[9 + modelLength];
        bytes[0] = (byte) elementAddress;
        bytes[1] = (byte) (elementAddress >> 8);
        bytes[2] = (byte) publishAddress;
        bytes[3] = (byte) (publishAddress >> 8);
        bytes[4] = (byte) appKeyIndex;
        bytes[5] = (byte) (((appKeyIndex >> 8) & 0x0F) | (credentialFlag << 4));
        bytes[6] = (byte) ttl;
        bytes[7] = period;
        bytes[8] = (byte) ((retransmitCount & 0x07) | (retransmitIntervalSteps << 3));
        for (int i = 0; i < modelLength; i++) bytes[9 + i] = (byte) (modelId >> (8 * i));
        return bytes;
    }

    public static ModelPublication fromBytes(byte[] bytes, int offset) {
        ModelPublication publication = new ModelPublication();
        publication.elementAddress = (bytes[offset] & 0xFF) | ((bytes[offset + 1] & 0xFF) << 8);
        publication.publishAddress = (bytes[offset + 2] & 0xFF) | ((bytes[offset + 3] & 0xFF) << 8);
        publication.appKeyIndex = (bytes[offset + 4] & 0xFF) | ((bytes[offset + 5] & 0x0F) << 8);
        publication.credentialFlag = (bytes[offset + 5] >> 4) & 0x01;
        publication.ttl = bytes[offset + 6] & 0xFF;
        publication.period = bytes[offset + 7];
        publication.retransmitCount = bytes[offset + 8] & 0x07;
        publication.retransmitIntervalSteps = (bytes[offset + 8] & 0xFF) >> 3;
        int modelLength = bytes.length - offset - 9;
        publication.sig = modelLength == 2;
        for (int i = 0; i < modelLength; i++) publication.modelId |= (bytes[offset + 9 + i] & 0xFF) << (8 * i);
        return publication;
    }
}
