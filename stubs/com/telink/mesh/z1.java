// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. z1: Config Model Publication Set.
package com.telink.mesh;

import com.telink.ble.mesh.core.message.Opcode;
import com.telink.ble.mesh.entity.ModelPublication;

public class z1 extends p1 {
    private final ModelPublication publication;

    public z1(int destinationAddress, ModelPublication publication) {
        this.publication = publication;
        setDestinationAddress(destinationAddress);
        setOpcode(Opcode.CFG_MODEL_PUB_SET);
        setResponseOpcode(Opcode.CFG_MODEL_PUB_STATUS);
        setResponseMax(1);
        setParams(publication.toBytes());
    }

    public ModelPublication getPublication() {
        return publication;
    }
}
