// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. j: the parameters of binding the app key to a node.
package com.telink.mesh;

import com.telink.ble.mesh.entity.BindingDevice;

public class j {
    public final BindingDevice bindingDevice;

    public j(BindingDevice bindingDevice) {
        this.bindingDevice = bindingDevice;
    }
}
