// Stand-in for types of the vendor build of the Telink SIG-mesh SDK (not served) that the app's own
// com/telink/mesh/BleSearch.java reads: how long (ms) a scan listener's search lasts, 0 for no limit.
package com.telink.mesh;

public class ScanDataCallback {
    public long timeout;

    public ScanDataCallback(long timeout) {
        this.timeout = timeout;
    }
}
