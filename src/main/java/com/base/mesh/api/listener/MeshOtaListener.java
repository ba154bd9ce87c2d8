package com.base.mesh.api.listener;

/** Hears a single node's firmware (GATT or MCU) update: progress in percent, success, or an error code. */
public interface MeshOtaListener {
    void onProgress(int progress);

    void onSuccess();

    void onFailed(int errorCode);
}
