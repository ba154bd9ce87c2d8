package com.lorreto.ble.mesh.interfaces;

import java.util.List;

/**
 * What a screen of the older app hears back from a permission request: the granted or denied
 * permissions.
 */
public interface onRequestPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
