// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. g2: Config Node Reset, which takes a node out of the mesh.
package com.telink.mesh;

import com.telink.ble.mesh.core.message.Opcode;

public class g2 extends p1 {
    public g2(int destinationAddress) {
        setDestinationAddress(destinationAddress);
        setOpcode(Opcode.NODE_RESET);
        setResponseOpcode(Opcode.NODE_RESET_STATUS);
        setParams(new byte[0]);
    }
}
