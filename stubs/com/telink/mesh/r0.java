// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. r0: the parameters of a fast-provisioning run.
package com.telink.mesh;

import com.telink.ble.mesh.entity.FastProvisioningConfiguration;

public class r0 {
    public final FastProvisioningConfiguration configuration;

    public r0(FastProvisioningConfiguration configuration) {
        this.configuration = configuration;
    }
}
