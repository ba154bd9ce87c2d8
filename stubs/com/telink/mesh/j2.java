// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. j2: Generic OnOff Set (acknowledged or not).
package com.telink.mesh;

import com.telink.ble.mesh.core.message.Opcode;

public class j2 extends p1 {
    private static byte tid = 0;

    public static j2 a(int destinationAddress, int appKeyIndex, int onOff, boolean ack, int rspMax) {
        j2 message = new j2();
        message.setDestinationAddress(destinationAddress);
        message.setAppKeyIndex(appKeyIndex);
        message.setOpcode(ack ? Opcode.G_ONOFF_SET : Opcode.G_ONOFF_SET_NOACK);
        message.setResponseOpcode(ack ? Opcode.G_ONOFF_STATUS : OPCODE_INVALID);
        message.setResponseMax(rspMax);
        message.setParams(new byte[]{(byte) onOff, tid++});
        return message;
    }
}
