// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the names com/base/mesh/api/main imports. StatusCode: the configuration status codes.
package com.telink.mesh;

public enum StatusCode {
    SUCCESS(0x00);

    public final int code;

    StatusCode(int code) {
        this.code = code;
    }
}
