// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. i2: Generic OnOff Get, answered by OnOff Status.
package com.telink.mesh;

import com.telink.ble.mesh.core.message.Opcode;

public class i2 extends p1 {
    public static i2 a(int destinationAddress, int appKeyIndex, int rspMax) {
        i2 message = new i2();
        message.setDestinationAddress(destinationAddress);
        message.setAppKeyIndex(appKeyIndex);
        message.setOpcode(Opcode.G_ONOFF_GET);
        message.setResponseOpcode(Opcode.G_ONOFF_STATUS);
        message.setResponseMax(rspMax);
        message.setParams(new byte[0]);
        return message;
    }
}
