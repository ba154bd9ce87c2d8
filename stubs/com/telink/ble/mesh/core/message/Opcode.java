// Stand-in for the Telink SIG-mesh SDK (not served): the access-layer opcodes (Bluetooth Mesh Profile and Model
// specifications) of the messages the app sends and reads.
package com.telink.ble.mesh.core.message;

public final class Opcode {
    private Opcode() {
    }

    public static final int CFG_MODEL_PUB_SET = 0x03;
    public static final int CFG_MODEL_PUB_STATUS = 0x8019;
    public static final int CFG_MODEL_SUB_ADD = 0x801B;
    public static final int CFG_MODEL_SUB_DEL = 0x801C;
    public static final int CFG_MODEL_SUB_STATUS = 0x801F;
    public static final int NODE_RESET = 0x8049;
    public static final int NODE_RESET_STATUS = 0x804A;
    public static final int G_ONOFF_GET = 0x8201;
    public static final int G_ONOFF_SET = 0x8202;
    public static final int G_ONOFF_SET_NOACK = 0x8203;
    public static final int G_ONOFF_STATUS = 0x8204;
    public static final int G_LEVEL_STATUS = 0x8208;
    public static final int LIGHTNESS_STATUS = 0x824E;
    public static final int LIGHT_CTL_STATUS = 0x8260;
    public static final int LIGHT_CTL_TEMP_STATUS = 0x8266;
    public static final int TIME_SET = 0x5C;
    public static final int TIME_STATUS = 0x5D;
    public static final int FIRMWARE_UPDATE_INFORMATION_STATUS = 0xB602;
}
