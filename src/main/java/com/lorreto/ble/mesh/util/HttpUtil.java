package com.lorreto.ble.mesh.util;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A plain GET of a URL, answered on the given callback.
 */
public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void sendOkHttpRequest(String address, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(address).build()).enqueue(callback);
    }
}
