/*
 * Both public checks go through one private lookup that asks the package manager for a package's
 * info by name.
 */
package com.lorreto.ble.mesh.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the QQ or WeChat app is installed, for sign-in and sharing through them.
 */
public class CommonUtil {

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details, so returning without a NameNotFoundException is
            // what counts as installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
