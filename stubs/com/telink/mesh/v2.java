// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. v2: the parameters of provisioning one device.
package com.telink.mesh;

import com.telink.ble.mesh.entity.ProvisioningDevice;

public class v2 {
    public final ProvisioningDevice provisioningDevice;
    public final boolean needBind;
    public final boolean openProvisionSign;

    public v2(ProvisioningDevice provisioningDevice, boolean needBind, boolean openProvisionSign) {
        this.provisioningDevice = provisioningDevice;
        this.needBind = needBind;
        this.openProvisionSign = openProvisionSign;
    }
}
