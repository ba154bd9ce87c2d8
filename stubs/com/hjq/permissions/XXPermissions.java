// Stand-in for XXPermissions (com.hjq.permissions), not served: a request for a set of
// permissions. Those already granted are reported at once; otherwise the interceptor launches the
// request and the callback hears which were granted and which denied.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (name != null && !permissions.contains(name)) permissions.add(name);
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            if (group != null) permission(group);
        }
        return this;
    }

    public XXPermissions permission(List<String> names) {
        return permission(names.toArray(new String[0]));
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** The manifest is not checked in this stand-in either way. */
    public XXPermissions unchecked() {
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = fragment != null ? fragment.getActivity() : findActivity(context);
        if (activity == null || activity.isFinishing()) return;
        OnPermissionInterceptor steps = interceptor != null ? interceptor : new OnPermissionInterceptor() {
        };
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(activity, all)) {
            steps.grantedPermissionRequest(activity, all, all, true, callback);
            steps.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        steps.launchPermissionRequest(activity, all, callback);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isGranted(Context context, String... names) {
        return isGranted(context, Arrays.asList(names));
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (!isGranted(context, group)) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> names) {
        for (String name : names) {
            // Only the overlay permission has its own check here. Any other name goes straight to
            // checkSelfPermission, so on older Android a newer name such as BLUETOOTH_SCAN or
            // READ_MEDIA_IMAGES counts as not granted, while the library maps such names to their
            // older equivalents.
            boolean granted = Permission.SYSTEM_ALERT_WINDOW.equals(name)
                    ? Settings.canDrawOverlays(context)
                    : ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
            if (!granted) return false;
        }
        return true;
    }

    /** Opens the app's page in the system settings, where permissions can be granted by hand. */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
