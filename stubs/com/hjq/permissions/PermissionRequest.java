// Stand-in for XXPermissions (com.hjq.permissions), not served: asks the system through the
// activity's result registry (runtime permissions in one dialog; the overlay permission in its
// settings screen) and reports granted and denied permissions to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class PermissionRequest {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    static void launch(Activity activity, List<String> all, OnPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        // The cast means the activity must be a ComponentActivity in this stub; the library asks
        // through a fragment of its own and needs no such type.
        ComponentActivity host = (ComponentActivity) activity;
        String key = "xxpermissions#" + NEXT_KEY.incrementAndGet();
        List<String> runtime = new ArrayList<>(all);
        if (runtime.remove(Permission.SYSTEM_ALERT_WINDOW)) {
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            launcher[0] = host.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        launcher[0].unregister();
                        if (runtime.isEmpty()) finish(activity, all, interceptor, callback);
                        else launch(activity, runtime, interceptor, callback);
                    });
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            ((ActivityResultLauncher<Intent>) launcher[0]).launch(intent);
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        launcher[0] = host.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    finish(activity, all, interceptor, callback);
                });
        ((ActivityResultLauncher<String[]>) launcher[0]).launch(runtime.toArray(new String[0]));
    }

    /** Sorts the permissions into granted and denied as they stand now, and reports both. */
    private static void finish(Activity activity, List<String> all, OnPermissionInterceptor interceptor,
                               OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : all) {
            (XXPermissions.isGranted(activity, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                doNotAskAgain |= !activity.shouldShowRequestPermissionRationale(permission);
            }
            interceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        }
        interceptor.finishPermissionRequest(activity, all, false, callback);
    }
}
