// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. g: the parameters of an auto connect (none beyond
// the defaults).
package com.telink.mesh;

public class g {
}
