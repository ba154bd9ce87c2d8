package com.lorreto.ble.mesh.util;

/**
 * Encrypts the phone or email a verification code is sent to, with the key the server decrypts it
 * with.
 */
public class AesUtils {
    private static final String RECEIVER_KEY = "LorretoReceiver1";

    public static String encrypt(String text) {
        return AESUtil.encode(text, RECEIVER_KEY);
    }
}
