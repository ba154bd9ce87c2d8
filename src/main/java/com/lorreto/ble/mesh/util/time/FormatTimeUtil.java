package com.lorreto.ble.mesh.util.time;

import java.util.Locale;

/**
 * Shows a duration in seconds as minutes and seconds, e.g. 75 as "01:15".
 */
public class FormatTimeUtil {

    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
