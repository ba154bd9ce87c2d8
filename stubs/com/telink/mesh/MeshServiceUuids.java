// Stand-in for types of the vendor build of the Telink SIG-mesh SDK (not served) that the app's own
// com/telink/mesh/BleSearch.java reads: the mesh proxy and provisioning (advertising) service UUIDs.
package com.telink.mesh;

import java.util.UUID;

public final class MeshServiceUuids {
    private MeshServiceUuids() {
    }

    public static final UUID PROXY_SERVICE = UUID.fromString("00001828-0000-1000-8000-00805f9b34fb");
    public static final UUID ADV_SERVICE = UUID.fromString("00001827-0000-1000-8000-00805f9b34fb");
}
