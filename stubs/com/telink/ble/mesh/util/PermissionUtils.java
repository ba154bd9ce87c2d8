// Stand-in for the Telink SIG-mesh SDK (not served): whether the app holds the Bluetooth permissions the stack needs
// (scan and connect from Android 12 on, location before that). It reads them on the context
// MeshService.init was given.
package com.telink.ble.mesh.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PermissionUtils {
    private static Context context;

    private PermissionUtils() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static boolean checkPermission(String permission) {
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermissionBle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return checkPermission(Manifest.permission.BLUETOOTH_SCAN) && checkPermission(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return checkPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
