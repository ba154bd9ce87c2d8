/*
 * Package-private callbacks for update results, transfer progress, status and info messages,
 * device matching, and failures of a single updating device.
 */
package com.telink.mesh;

import com.telink.ble.mesh.entity.MeshUpdatingDevice;

interface MeshUpdateListener {

    void onUpdateResult(boolean complete, UpdateParameters params, String errorInfo);

    void onTransferProgress(int progress, TransferInfo params);

    void onUpdateStatus(UpdateStatus status);

    void onUpdateInfo(String macAddress, String info, int status);

    boolean matchDevice(DeviceMatcher matcher);

    void onDeviceUpdateFailed(MeshUpdatingDevice meshUpdatingDevice, String errorInfo);
}
