// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. a2: Config Model Subscription Add (mode 0) or
// Delete (mode 1) of a group address on one model of an element.
package com.telink.mesh;

import com.telink.ble.mesh.core.message.Opcode;

public class a2 extends p1 {
    public static a2 a(int destinationAddress, int mode, int elementAddress, int groupAddress, int modelId, boolean isSig) {
        a2 message = new a2();
        message.setDestinationAddress(destinationAddress);
        message.setOpcode(mode == 0 ? Opcode.CFG_MODEL_SUB_ADD : Opcode.CFG_MODEL_SUB_DEL);
        message.setResponseOpcode(Opcode.CFG_MODEL_SUB_STATUS);
        message.setResponseMax(1);
        int modelLength = isSig ? 2 : 4;
        byte[] params = new byte[4 + modelLength];
        params[0] = (byte) elementAddress;
        params[1] = (byte) (elementAddress >> 8);
        params[2] = (byte) groupAddress;
        params[3] = (byte) (groupAddress >> 8);
        for (int i = 0; i < modelLength; i++) params[4 + i] = (byte) (modelId >> (8 * i));
        message.setParams(params);
        return message;
    }
}
