// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. p1: the mesh message class of that build, with its
// renamed accessors (a: destination, b: opcode or parameters, c: response max, d: response opcode,
// e: retry count, f/g/i/k/o: the getters). The stand-in keeps what the app puts in it.
package com.telink.mesh;

import com.telink.ble.mesh.core.message.MeshMessage;

public class p1 extends MeshMessage {
    public void a(int destinationAddress) { setDestinationAddress(destinationAddress); }
    public void b(byte[] params) { setParams(params); }
    public void b(int opcode) { setOpcode(opcode); }
    public void c(int responseMax) { setResponseMax(responseMax); }
    public void d(int responseOpcode) { setResponseOpcode(responseOpcode); }
    public void e(int retryCnt) { setRetryCnt(retryCnt); }
    public void a(long retryInterval) { setRetryInterval(retryInterval); }

    /** false: no status reply is awaited */
    public void b(boolean ack) {
        if (!ack) setResponseOpcode(OPCODE_INVALID);
    }

    public int e() { return getDestinationAddress(); }
    public int f() { return getOpcode(); }
    public byte[] g() { return getParams(); }
    public int i() { return getResponseOpcode(); }
    public long k() { return getRetryInterval(); }
    public boolean o() { return isReliable(); }
}
