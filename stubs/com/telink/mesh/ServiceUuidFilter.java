// Stand-in for types of the vendor build of the Telink SIG-mesh SDK (not served) that the app's own
// com/telink/mesh/BleSearch.java reads: the service UUIDs a scan listener wants (none: all).
package com.telink.mesh;

import java.util.UUID;

public class ServiceUuidFilter {
    public UUID[] uuids;

    public ServiceUuidFilter(UUID... uuids) {
        this.uuids = uuids;
    }
}
