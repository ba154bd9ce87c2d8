// Stand-in for the Telink SIG-mesh SDK (not served): helpers for random keys, advertising records, TAI time and
// integer/byte conversion.
package com.telink.ble.mesh.core;

import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.Arrays;

public final class MeshUtils {
    /** 16-bit UUIDs of the mesh provisioning and proxy services */
    public static final int PROVISIONING_SERVICE_UUID = 0x1827;
    public static final int PROXY_SERVICE_UUID = 0x1828;
    /** seconds from 1970-01-01 to the TAI epoch 2000-01-01 */
    private static final long TAI_OFFSET_SECONDS = 946684800L;
    private static final SecureRandom random = new SecureRandom();

    private MeshUtils() {
    }

    public static byte[] generateRandom(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * The service data (after its 16-bit UUID) of the provisioning service, or of the proxy service
     * when isProvisioningService is false; null when the record has none.
     */
    public static byte[] getMeshServiceData(byte[] scanRecord, boolean isProvisioningService) {
        if (scanRecord == null) return null;
        int uuid = isProvisioningService ? PROVISIONING_SERVICE_UUID : PROXY_SERVICE_UUID;
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) break;
            int type = scanRecord[index + 1] & 0xFF;
            if (type == 0x16 && length >= 3) {
                int serviceUuid = (scanRecord[index + 2] & 0xFF) | ((scanRecord[index + 3] & 0xFF) << 8);
                if (serviceUuid == uuid) return Arrays.copyOfRange(scanRecord, index + 4, index + 1 + length);
            }
            index += length + 1;
        }
        return null;
    }

    /** seconds since the TAI epoch */
    public static long getTaiTime() {
        return System.currentTimeMillis() / 1000 - TAI_OFFSET_SECONDS;
    }

    public static int bytes2Integer(byte[] bytes, ByteOrder order) {
        int value = 0;
        for (int i = 0; i < bytes.length; i++) {
            int index = order == ByteOrder.LITTLE_ENDIAN ? i : bytes.length - 1 - i;
            value |= (bytes[index] & 0xFF) << (8 * i);
        }
        return value;
    }

    public static byte[] integer2Bytes(int value, int size, ByteOrder order) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            int index = order == ByteOrder.LITTLE_ENDIAN ? i : size - 1 - i;
            bytes[index] = (byte) (value >> (8 * i));
        }
        return bytes;
    }
}
