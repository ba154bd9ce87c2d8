// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. d: what a node reports about itself after an update.
package com.telink.mesh;

public enum d {
    No_changes,
    NODE_UNPROVISIONED
}
