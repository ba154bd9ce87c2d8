// Stand-in for the Telink SIG-mesh SDK (not served): which node a direct connection goes to (type 0: mesh address, 1: MAC).
package com.telink.ble.mesh.entity;

public class ConnectionFilter {
    public static final int TYPE_MESH_ADDRESS = 0;
    public static final int TYPE_MAC_ADDRESS = 1;

    public final int type;
    public final Object target;

    public ConnectionFilter(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
