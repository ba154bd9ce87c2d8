// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. t3: Time Set (TAI seconds, zone offset), answered by
// Time Status.
package com.telink.mesh;

import com.telink.ble.mesh.core.message.Opcode;

public class t3 extends p1 {
    public static t3 a(int destinationAddress, int appKeyIndex, long taiSeconds, int zoneOffset, int rspMax) {
        t3 message = new t3();
        message.setDestinationAddress(destinationAddress);
        message.setAppKeyIndex(appKeyIndex);
        message.setOpcode(Opcode.TIME_SET);
        message.setResponseOpcode(Opcode.TIME_STATUS);
        message.setResponseMax(rspMax);
        byte[] params = new byte[10];
        for (int i = 0; i < 5; i++) params[i] = (byte) (taiSeconds >> (8 * i));
        params[9] = (byte) zoneOffset;
        message.setParams(params);
        return message;
    }
}
