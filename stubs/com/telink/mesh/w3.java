// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. w3.l: the Client Characteristic Configuration
// descriptor (Bluetooth assigned number 0x2902).
package com.telink.mesh;

import java.util.UUID;

public final class w3 {
    private w3() {
    }

    public static final UUID l = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
