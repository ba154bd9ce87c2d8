// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. a4: the update policy of a mesh firmware update.
package com.telink.mesh;

public enum a4 {
    VerifyOnly,
    VerifyAndApply
}
