// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. h: the bearer a key binding runs over.
package com.telink.mesh;

public enum h {
    GattOnly,
    Any
}
