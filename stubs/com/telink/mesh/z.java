// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. z: who distributes a mesh firmware update.
package com.telink.mesh;

public enum z {
    PHONE,
    DEVICE
}
