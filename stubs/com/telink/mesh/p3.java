// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. p3: scan parameters (provisioned or unprovisioned
// devices; c: timeout, b: manufacturer id, a: manufacturer data filter or advertised name filter).
package com.telink.mesh;

public class p3 {
    public final boolean provisioned;
    public final boolean single;
    public long timeout = 10000;
    public int manufacturerId = 0xFF;
    public int manufacturerDataIndex;
    public byte[] manufacturerData = new byte[0];
    public byte[] scanRecordName = new byte[0];

    private p3(boolean provisioned, boolean single) {
        this.provisioned = provisioned;
        this.single = single;
    }

    public static p3 a(boolean provisioned, boolean single) {
        return new p3(provisioned, single);
    }

    public void c(long timeout) { this.timeout = timeout; }
    public void b(int manufacturerId) { this.manufacturerId = manufacturerId; }

    public void a(int manufacturerDataIndex, byte[] manufacturerData) {
        this.manufacturerDataIndex = manufacturerDataIndex;
        this.manufacturerData = manufacturerData;
    }

    public void a(byte[] scanRecordName) { this.scanRecordName = scanRecordName; }
}
