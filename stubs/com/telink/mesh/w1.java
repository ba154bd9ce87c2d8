// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. w1.a registers the status-message class a received
// opcode is parsed into.
package com.telink.mesh;

import com.telink.ble.mesh.core.message.MeshStatus;
import com.telink.ble.mesh.core.message.StatusMessage;

public final class w1 {
    private w1() {
    }

    public static void a(int opcode, Class<? extends StatusMessage> statusClass) {
        MeshStatus.Container.register(opcode, statusClass);
    }
}
