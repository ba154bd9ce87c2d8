// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. q1: the parameters of a mesh firmware update.
package com.telink.mesh;

import com.telink.ble.mesh.entity.FirmwareUpdateConfiguration;

public class q1 {
    public final FirmwareUpdateConfiguration configuration;

    public q1(FirmwareUpdateConfiguration configuration) {
        this.configuration = configuration;
    }
}
