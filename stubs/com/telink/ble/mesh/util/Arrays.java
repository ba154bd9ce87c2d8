// Stand-in for the Telink SIG-mesh SDK (not served): byte-array helpers (hex text, comparison, reversal).
package com.telink.ble.mesh.util;

public final class Arrays {
    private Arrays() {
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytesToHexString(bytes, "");
    }

    /** upper-case hex, the bytes joined by separator; "" for null */
    public static String bytesToHexString(byte[] bytes, String separator) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        String clean = hex.replace(":", "").replace(" ", "");
        byte[] bytes = new byte[clean.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(clean.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static boolean equals(byte[] a, byte[] b) {
        return java.util.Arrays.equals(a, b);
    }

    /** reverses the array in place and returns it */
    public static byte[] reverse(byte[] bytes) {
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte tmp = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = tmp;
        }
        return bytes;
    }
}
