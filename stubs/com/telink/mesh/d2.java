// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. d2.S: the interval in ms the stack leaves between
// two network packets it sends (0 to 240).
package com.telink.mesh;

public final class d2 {
    private d2() {
    }

    public static long S = 240;
}
