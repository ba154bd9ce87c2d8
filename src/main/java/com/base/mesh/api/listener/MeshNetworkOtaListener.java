package com.base.mesh.api.listener;

/**
 * Hears a mesh-wide firmware update: each node's outcome, progress per stage (0: initialising,
 * 1: transferring), a failure code, and completion.
 */
public interface MeshNetworkOtaListener {
    void onDeviceStatus(boolean success, int meshAddress);

    void onProgress(int stage, int progress);

    void onFailed(int errorCode);

    void onComplete();
}
