/*
 * Static helpers that pack and unpack integers as big-endian bytes, compute additive checksums and
 * format bytes as hex text. The conversions mask each byte with 0xFF, so signed Java bytes count
 * as 0 to 255 before shifting.
 */
package com.lorreto.ble.mesh.ui.utils;

public class ByteUtil {

    /**
     * byte[]数组转为int类型
     *
     * @param b byte[]类型
     * @return int类型
     */
    public static int byteArrayToInt(byte[] b) {

        // Reads only the first four bytes, most significant first; a shorter array throws
        // ArrayIndexOutOfBoundsException. Example: {0x00,0x00,0x01,0x02} gives 258.
        return b[3] & 0xFF |      //b[3]会转为int类型，b[3]先转为无符号数，然后转为int类型
                (b[2] & 0xFF) << 8 |      //同样的方法，依次按照权值位进行转化，两者是或的关系
                (b[1] & 0xFF) << 16 |
                (b[0] & 0xFF) << 24;

    }

    private static byte makeCheckSum(byte[] bt) {
        // The byte accumulator wraps modulo 256, so {0x80,0x80} sums to 0.
        byte sum = 0;
        for (byte b : bt) {
            sum += b;
        }
        return sum;
    }

    /**
     * @param data 要进行校验的字节byte数组
     * @param sber 需要一个byte数组：结果数组int高位在前
     */
    public static byte[] sumCheck(byte[] data, int sber) {
        byte[] resid = new byte[sber];
        long sum = 0;
        for (byte aData : data) {
            long datA = aData;
            // Adding 256 restores the unsigned value of a negative byte, so -1 counts as 255.
            if (datA < 0) datA += 0XFF + 1;
            sum += datA;
        }
        for (int i = 0; i < sber; i++) {
            // Writes the low sber bytes of the sum, most significant first, and drops higher
            // bytes. Example: data {0xFF,0x02} with sber 2 sums to 257 and gives {0x01,0x01}.
            resid[sber - i - 1] = (byte) ((sum >> (i * 8)) & 0xFF);
        }
        return resid;
    }

    /**
     * 将byte数组转成16进度字符串显示
     *
     * @return String
     */
    public static String toHexString(byte[] b) {
        if (b == null || b.length < 1) {
            throw new IllegalArgumentException("this byteArray must not be null or empty");
        }
        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            if ((b[i] & 0xFF) < 0x10) {//如果不足两位前面补零
                hexString.append("0");
            }
            // Every byte, the last one included, is followed by a comma, so {0x0A,0xFF} becomes
            // "0a,ff,".
            hexString.append(Integer.toHexString(0xFF & b[i]) + ",");//Interger.toHexString()会自动过滤掉高位的零
        }
        return hexString.toString().toLowerCase();
    }


    /**
     * 把两个byte合并为一个int
     *
     * @param height 高位
     * @param Low    低位
     */
    public static int getByteByLowAndHeight(byte height, byte Low) {
        // Masking with 0xFF00 clears the sign bits that widening a negative height byte sets;
        // (0x12, 0x34) gives 0x1234.
        return (height << 8) & 0xFF00 | Low & 0xFF;
    }


    /**
     * 获取两个byte的第一个byte值
     *
     * @return byte
     */
    public static byte getHeightByte(int i) {
        return (byte) ((i & 0xFF00) >> 8);
    }


    /**
     * 获取两个byte的第二个byte值
     *
     * @return byte
     */
    public static byte getLowByte(int i) {
        return (byte) (i & 0xFF);
    }


    /**
     * int 转byte array
     *
     * @return byte[]
     */
    public static byte[] intToByteArray(int i) {
        byte[] result = new byte[4];
        //由高位到低位
        result[0] = (byte) ((i >> 24) & 0xFF);
        result[1] = (byte) ((i >> 16) & 0xFF);
        result[2] = (byte) ((i >> 8) & 0xFF);
        result[3] = (byte) (i & 0xFF);
        return result;
    }

}
