// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. p0: the state of a mesh firmware update run.
package com.telink.mesh;

public enum p0 {
    INITIAL("initial"),
    DISTRIBUTING_BY_DEVICE("distributing by device"),
    UPDATE_COMPLETE("update complete"),
    UPDATE_FAIL("update fail");

    public final String desc;

    p0(String desc) {
        this.desc = desc;
    }
}
