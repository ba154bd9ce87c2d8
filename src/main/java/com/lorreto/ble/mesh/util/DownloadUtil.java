/*
 * Each call enqueues one asynchronous GET on a shared OkHttp client and streams the response into
 * destDir/fileName. It ends in a success call or a failure call, with progress calls in between
 * only when the length is known.
 */
package com.lorreto.ble.mesh.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder, reporting the progress in percent; the listener is called on
 * the download's thread.
 */
public class DownloadUtil {
    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized so that concurrent first calls still create one instance and one client.
     */
    public static synchronized DownloadUtil get() {
        if (instance == null) instance = new DownloadUtil();
        return instance;
    }

    public void download(String url, String destDir, String fileName, OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(destDir);
                // exists is checked first because mkdirs returns false for a folder that is
                // already there.
                if (!dir.exists() && !dir.mkdirs()) {
                    response.close();
                    listener.onDownloadFailed(new IOException("cannot create " + destDir));
                    return;
                }
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status is reported as a failure before the file is opened, so
                    // nothing is written.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Progress is computed in long and then truncated, so 8192 of 20000
                            // bytes gives 40. It fires once per chunk, so the same percent can
                            // repeat, and an unknown length (-1) gives no progress calls at all.
                            if (total > 0) listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    // A failure partway through the stream leaves the partly written file in
                    // place.
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
