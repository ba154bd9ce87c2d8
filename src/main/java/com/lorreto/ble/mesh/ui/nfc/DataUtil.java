/*
 * Static helpers that turn byte arrays into hex text and back, parse a hex string to an int, and
 * wrap text in an NDEF Text record. The two byte-to-hex methods differ in letter case:
 * bytesToHexString gives lowercase, ByteArrayToHexString gives uppercase.
 */
package com.lorreto.ble.mesh.ui.nfc;

import android.nfc.NdefRecord;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Stack;

public class DataUtil {

    private static final String TAG = "com.lorreto.ble.mesh.ui.nfc.DataUtil";


    /**
     * @param bArray 原始数据
     * @param len    长度
     */
    public static String bytesToHexString(byte[] bArray, int len) {
        // The first len bytes are rendered; a null or empty array returns null and a non-positive
        // len returns "".
        StringBuilder sb = new StringBuilder("");
        if (bArray == null || bArray.length <= 0) {
            return null;
        }
        if (len <= 0) {
            return "";
        }
        for (int i = 0; i < len; i++) {
            String sTemp = Integer.toHexString(0xFF & bArray[i]);
            // Pads single-digit values, so 0x0A gives "0a" rather than "a".
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp);
        }
        return sb.toString();
    }

    //字节数组转成16进制字符串
    public static String ByteArrayToHexString(byte[] bytes) {
        String redStr = "";

        String a;

        String[] HexString16Table = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};

        for (byte b : bytes) {
            // High nibble then low nibble from the table, so -1 (0xFF) gives "FF" and 0x0A gives
            // "0A"; an empty array returns "".
            a = HexString16Table[(b & 0xff) >> 4 & 0x0f];

            a += HexString16Table[b & 0x0f];

            redStr += a;
        }

        return redStr;
    }


    /**
     * 创建ndef格式的文本数据
     */
    public static NdefRecord createTextRecord(String text) {
        // The Text record payload is a status byte, the language code, then the text. Here the
        // language is "zh" (2 bytes) and bit 7 of the status stays clear to mark UTF-8, so "Hi"
        // becomes [0x02,'z','h','H','i'].
        byte[] langBytes = Locale.CHINA.getLanguage().getBytes(StandardCharsets.US_ASCII);

        byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);

        char status = (char) langBytes.length;
        byte[] data = new byte[1 + langBytes.length + textBytes.length];

        data[0] = (byte) status;

        System.arraycopy(langBytes, 0, data, 1, langBytes.length);
        System.arraycopy(textBytes, 0, data, 1 + langBytes.length, textBytes.length);

        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], data);
    }


    /**
     * 字符串转字节数组
     *
     * @param hexString 组合字符串, 长度需取2的整倍数
     * @return 字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Odd-length input returns null instead of a partial array.
        if (hexString.length() % 2 != 0) {
            return null;
        }

        int byteLength = hexString.length() / 2;

        byte[] hexBytes = new byte[byteLength];

        for (int i = 0; i < byteLength * 2; i += 2) {
            //获取十进制的数
            int decimal = Character.digit(hexString.charAt(i), 16) << 4;
            decimal += Character.digit(hexString.charAt(i + 1), 16);
            hexBytes[i / 2] = (byte) decimal;
        }
        return hexBytes;
    }


    /**
     * 十六进制转换十进制方法
     */
    public static int hexToDec(String hexStr) {
        // Uppercasing lets lowercase digits match [A-F] below.
        hexStr = hexStr.toUpperCase();
        char[] c = hexStr.toCharArray();
        //存放转换配置的堆栈
        Stack<Character> stack = new Stack<>();
        for (int i = 0; i < c.length; i++) {
            //将数组中的元素依次入栈
            Character temp = c[i];
            // Pushing every character and then popping reverses the order, so the least
            // significant digit comes out first with power 0.
            stack.push(temp);
        }
        int result = 0;
        //记录堆栈的长度
        int length = stack.size();
        //记录位数的变量
        int index = 0;
        for (int i = 0; i < length; i++) {
            //定义一个临时变量，每弹一个元素出来就存到这个变量中
            Character a = stack.pop();
            if (String.valueOf(a).matches("[A-F]")) {
                // 'A' is 65, so subtracting 55 maps A to F onto 10 to 15; for "1A", A gives 10
                // times 1 and 1 gives 1 times 16, which totals 26.
                result = (int) (result + (a - 55) * Math.pow(16, index));
            } else {
                result = (int) (result + Integer.parseInt(String.valueOf(a)) * Math.pow(16, index));
            }
            index++;

        }
        return result;
    }


}
