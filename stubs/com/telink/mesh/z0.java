// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. z0: the parameters of a direct GATT connection.
package com.telink.mesh;

import com.telink.ble.mesh.entity.ConnectionFilter;

public class z0 {
    public final ConnectionFilter filter;

    public z0(ConnectionFilter filter) {
        this.filter = filter;
    }
}
