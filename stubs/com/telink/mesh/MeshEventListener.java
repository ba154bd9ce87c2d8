// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the names com/base/mesh/api/main imports. MeshEventListener: an event listener of that build.
package com.telink.mesh;

import com.telink.ble.mesh.foundation.EventListener;

public interface MeshEventListener<T> extends EventListener<T> {
}
