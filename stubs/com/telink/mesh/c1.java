// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. c1.b: a raw GATT request (service a, characteristic
// b_3, descriptor c, kind d, data e, delay h in ms before it is written).
package com.telink.mesh;

import java.util.UUID;

public final class c1 {
    private c1() {
    }

    public static class b {
        public static final int READ = 0;
        public static final int WRITE = 1;
        public static final int WRITE_NO_RESPONSE = 2;
        public static final int ENABLE_NOTIFY = 3;
        public static final int WRITE_DESCRIPTOR = 4;

        public UUID a;
        public UUID b_3;
        public UUID c;
        public int d;
        public byte[] e;
        public long h;
    }
}
