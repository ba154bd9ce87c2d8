/*
 * Reports whether a view's window has a display cutout intruding at the top edge, checked only on
 * API 28 and later; older systems or a view without root insets yet answer false.
 */
package com.chen.freedialog.utils;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public final class NotchScreenUtil {

    public static boolean hasNotStatus(View fragment){
        // Android Pie (API level 28) and later
        if (Build.VERSION.SDK_INT >= 28) {
            WindowInsets windowInsets = fragment.getRootWindowInsets();
            if (windowInsets == null) {
                return false;
            }
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();

            if (displayCutout == null) {
                return false;
            }

            if (displayCutout.getSafeInsetTop() == 0) {
                return false;
            }

            return true;
        }
        return false;
    }


    /**
     * Adds 0.5 before truncating to round to nearest, e.g. 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28 px.
     */
    private int dip2px(float dpValue, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dpValue * density) + 0.5f);
    }

}
