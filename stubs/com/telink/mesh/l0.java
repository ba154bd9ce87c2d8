// Stand-in for the obfuscated classes of the vendor build of the Telink SIG-mesh SDK (not served), under
// the short names com/base/mesh/api/main imports. l0: the callback of a mesh firmware update.
package com.telink.mesh;

import com.telink.ble.mesh.entity.MeshUpdatingDevice;

public interface l0 {
    void onDeviceStateUpdate(MeshUpdatingDevice updatingDevice, String rejectReason);

    void onStateUpdated(p0 state, String updateInfo);

    void onLog(String tag, String log, int logLevel);

    void onTransferProgress(int progress, t info);
}
