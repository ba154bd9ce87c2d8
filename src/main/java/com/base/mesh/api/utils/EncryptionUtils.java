package com.base.mesh.api.utils;

import java.security.SecureRandom;

/** The reset advert's cipher and checksum, and app-key generation. */
public final class EncryptionUtils {
    private static final SecureRandom random = new SecureRandom();

    private EncryptionUtils() {
    }

    /**
     * XORs data with a key stream drawn from the 32-bit fixed key and the packet's two random bytes;
     * applying it twice with the same key and bytes gives the data back.
     */
    public static byte[] encryptDecrypt(byte[] data, int fixedKey, byte random1, byte random2) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            int keyByte = (fixedKey >> (8 * (i % 4))) & 0xFF;
            int stream = keyByte ^ (random1 & 0xFF) ^ (((random2 & 0xFF) + i) & 0xFF);
            out[i] = (byte) (data[i] ^ stream);
        }
        return out;
    }

    /** CRC-8, polynomial x^8 + x^2 + x + 1 (0x07), initial value 0 */
    public static byte getCrc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return (byte) crc;
    }

    /** a random 16-byte application key */
    public static byte[] createAppKey() {
        byte[] key = new byte[16];
        random.nextBytes(key);
        return key;
    }
}
