// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. t: the stage a firmware transfer reports progress for.
package com.telink.mesh;

public enum t {
    GATT_INIT,
    LOCAL_INIT,
    TRANSFER
}
