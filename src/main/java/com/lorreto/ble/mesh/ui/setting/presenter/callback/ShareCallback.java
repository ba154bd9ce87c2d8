/*
 * Receives a cloud upload's success data here; failures arrive through inherited BaseCallback
 * methods.
 */
package com.lorreto.ble.mesh.ui.setting.presenter.callback;

import com.lorreto.ble.mesh.ui.control.presenter.callback.BaseCallback;

/**
 * 分享Call
 */
public interface ShareCallback extends BaseCallback {
    void onUploadCloudCallback(String path);
}
