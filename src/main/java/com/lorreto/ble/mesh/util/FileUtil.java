package com.lorreto.ble.mesh.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures to files in the app's cache, and the file behind a content URI.
 */
public class FileUtil {

    /** Writes the bitmap as a JPEG (quality 80) to a new file in the cache; null when writing fails. */
    public static File getFileFromBitmap(Context context, Bitmap bitmap) {
        return writeBitmap(context, bitmap, Bitmap.CompressFormat.JPEG, 80, ".jpg");
    }

    /** Writes the bitmap losslessly as a PNG to a new file in the cache; null when writing fails. */
    public static File createFileFromBitmap(Context context, Bitmap bitmap) {
        return writeBitmap(context, bitmap, Bitmap.CompressFormat.PNG, 100, ".png");
    }

    private static File writeBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                    String suffix) {
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + suffix);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The path of the file a URI points at: a file URI's own path, the media store's path of a
     * content URI, or else a copy of its content in the cache.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = column >= 0 ? cursor.getString(column) : null;
                if (path != null && new File(path).exists()) return path;
            }
        } catch (RuntimeException ignored) {
            // the provider has no file path column: fall back to a copy
        }
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
