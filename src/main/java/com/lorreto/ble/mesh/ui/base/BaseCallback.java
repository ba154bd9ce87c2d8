/*
 * Callback contract for view failures with a message and server failures.
 */
package com.lorreto.ble.mesh.ui.base;

public interface BaseCallback {
    public void onViewFailureString(int code, String errString);
    public void onServerFailure(String TAG,int code);
}
