// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. b1: the parameters of a direct (GATT) firmware update.
package com.telink.mesh;

import com.telink.ble.mesh.entity.ConnectionFilter;

public class b1 {
    public final ConnectionFilter filter;
    public final byte[] firmware;

    public b1(ConnectionFilter filter, byte[] firmware) {
        this.filter = filter;
        this.firmware = firmware;
    }
}
