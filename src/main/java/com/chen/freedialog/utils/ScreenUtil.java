/*
 * Static helpers that read orientation from the given Resources, and screen size and density from
 * the system-wide Resources rather than a caller's context.
 */
package com.chen.freedialog.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Screen size, orientation and dp conversion, from the system's display metrics.
 */
public final class ScreenUtil {

    public static boolean isLandscape(Resources resources) {
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 10 dp gives 26.25, which becomes 26.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
