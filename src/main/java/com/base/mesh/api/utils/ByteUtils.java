package com.base.mesh.api.utils;

import java.util.Locale;

/** Byte and hex helpers of the mesh layer. Multi-byte values are big-endian (high byte first). */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte getHeightByte(int value) {
        return (byte) ((value >> 8) & 0xFF);
    }

    public static byte getLowByte(int value) {
        return (byte) (value & 0xFF);
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** the 4 bytes of value, high byte first */
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** reads up to 4 bytes, high byte first */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) value = (value << 8) | (b & 0xFF);
        return value;
    }

    public static String toHexString(byte[] bytes) {
        return toHexString(bytes, "");
    }

    /** upper-case hex, the bytes joined by separator */
    public static String toHexString(byte[] bytes, String separator) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(String.format(Locale.US, "%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /** "" or text that is not hex gives an empty array; separators (":", " ", ",") are skipped */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) return new byte[0];
        String clean = hex.replaceAll("[:, ]", "");
        if (clean.length() % 2 != 0 || !clean.matches("[0-9a-fA-F]*")) return new byte[0];
        byte[] bytes = new byte[clean.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(clean.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** the sum of the unsigned bytes, as size bytes, high byte first */
    public static byte[] sumCheck(byte[] data, int size) {
        long sum = 0;
        for (byte b : data) sum += b & 0xFF;
        byte[] check = new byte[size];
        for (int i = 0; i < size; i++) check[size - 1 - i] = (byte) (sum >> (8 * i));
        return check;
    }
}
