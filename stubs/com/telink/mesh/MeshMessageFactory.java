// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the names com/base/mesh/api/main imports. MeshMessageFactory builds the subscription message a2 does.
package com.telink.mesh;

public final class MeshMessageFactory {
    private MeshMessageFactory() {
    }

    public static a2 create(int destinationAddress, int mode, int elementAddress, int groupAddress, int modelId, boolean isSig) {
        return a2.a(destinationAddress, mode, elementAddress, groupAddress, modelId, isSig);
    }
}
