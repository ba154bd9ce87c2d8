/*
 * Declares the two failure callbacks that presenter callback interfaces such as ColorchipCallBack
 * inherit.
 */
package com.lorreto.ble.mesh.ui.control.presenter.callback;

/**
 * 基础返回接口
 *
 */
public interface BaseCallback {
    void onViewFailureString(int code, String error);
    void onServerFailure(String error, int type);


}
