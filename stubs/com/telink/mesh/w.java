// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. w: the configuration status codes.
package com.telink.mesh;

public enum w {
    SUCCESS(0x00);

    public final int code;

    w(int code) {
        this.code = code;
    }
}
