/*
 * Static helpers over a Context: one scales dp by the display density, and two read this package's
 * own PackageInfo through a shared lookup that turns a missing package into null.
 */
package com.lorreto.ble.mesh.ui.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * dp to pixels, and the app's version.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Rounded to the nearest pixel, e.g. 3 dp at density 1.5 is 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The long code is narrowed to int, and a failed lookup gives 0.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
