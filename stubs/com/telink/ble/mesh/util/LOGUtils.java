// Stand-in for the Telink SIG-mesh SDK (not served): the stack's tagged log, written through MeshLogger.
package com.telink.ble.mesh.util;

public final class LOGUtils {
    private LOGUtils() {
    }

    public static void d(String msg) {
        MeshLogger.log(msg, MeshLogger.LEVEL_DEBUG);
    }
}
