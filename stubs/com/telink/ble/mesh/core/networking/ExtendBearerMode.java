// Stand-in for the Telink SIG-mesh SDK (not served): which bearers the stack may use besides the GATT proxy.
package com.telink.ble.mesh.core.networking;

public enum ExtendBearerMode {
    NONE,
    GATT,
    GATT_ADV
}
