// Stand-in for the Telink SIG-mesh SDK (not served): the stack's log, off unless setIsLog(true).
package com.telink.ble.mesh.util;

import android.util.Log;

public final class MeshLogger {
    public static final String TAG = "SIG-Mesh";
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    private static boolean isLog = true;

    private MeshLogger() {
    }

    public static void setIsLog(boolean log) {
        isLog = log;
    }

    public static void log(String msg) {
        log(msg, LEVEL_DEBUG);
    }

    public static void log(String msg, int level) {
        if (!isLog) return;
        Log.println(level >= LEVEL_ERROR ? Log.ERROR : level == LEVEL_WARN ? Log.WARN : level == LEVEL_INFO ? Log.INFO : Log.DEBUG, TAG, msg);
    }

    public static void d(String msg) {
        log(msg, LEVEL_DEBUG);
    }
}
