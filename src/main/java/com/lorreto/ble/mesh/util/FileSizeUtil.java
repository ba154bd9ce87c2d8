package com.lorreto.ble.mesh.util;

import java.io.File;

/**
 * Whether a picture may be uploaded as it is.
 */
public class FileSizeUtil {
    /** The largest picture the server takes: 2 MB. */
    private static final long MAX_UPLOAD_BYTES = 2L * 1024 * 1024;

    public static boolean isSatisfyUpload(File file) {
        return file != null && file.exists() && file.length() <= MAX_UPLOAD_BYTES;
    }
}
