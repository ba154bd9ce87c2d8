package com.base.mesh.api.model;

/**
 * Products whose composition data the app knows, so that in private mode a node is bound without
 * asking it for its composition (and fast provisioning knows its element count). A device UUID starts
 * with the product's company id and product id, both little-endian.
 */
public enum PrivateDevice {
    /** light: on/off, level, lightness, CTL, HSL, firmware update and the vendor model; CTL temperature on element 2 */
    LIGHT(0x0211, 0x0001, new byte[]{
            0x11, 0x02, 0x01, 0x00, 0x01, 0x00, 0x69, 0x00, 0x03, 0x00,
            0x00, 0x00, 0x07, 0x01,
            0x00, 0x10, 0x02, 0x10, 0x00, 0x13, 0x03, 0x13, 0x07, 0x13, 0x00, 0x14, 0x02, 0x14,
            0x11, 0x02, 0x00, 0x00,
            0x00, 0x00, 0x02, 0x00,
            0x06, 0x13, 0x02, 0x10});

    public final int vid;
    public final int pid;
    public final byte[] cpsData;

    PrivateDevice(int vid, int pid, byte[] cpsData) {
        this.vid = vid;
        this.pid = pid;
        this.cpsData = cpsData;
    }

    /** the product the device UUID names, null when it is none of these */
    public static PrivateDevice filter(byte[] deviceUUID) {
        if (deviceUUID == null || deviceUUID.length < 4) return null;
        int vid = (deviceUUID[0] & 0xFF) | ((deviceUUID[1] & 0xFF) << 8);
        int pid = (deviceUUID[2] & 0xFF) | ((deviceUUID[3] & 0xFF) << 8);
        for (PrivateDevice device : values()) {
            if (device.vid == vid && device.pid == pid) return device;
        }
        return null;
    }
}
