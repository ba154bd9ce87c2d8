/*
 * Packs ints into two-byte arrays and reads bytes back as unsigned ints, and formats byte arrays
 * as uppercase hex; each byte is masked with 0xFF so signed Kotlin bytes become 0..255.
 */
package com.lorreto.agm

import java.util.Locale

internal object ByteUtil {

    /**
     * Big-endian: the high byte comes first, so 0x1234 gives [0x12, 0x34], and any bits above 16
     * are dropped.
     */
    fun intToHLBytes(value: Int): ByteArray = byteArrayOf(
        (value shr 8 and 0xFF).toByte(),
        (value and 0xFF).toByte()
    )

    /**
     * Little-endian, the reverse of intToHLBytes: 0x1234 gives [0x34, 0x12].
     */
    fun intToBytes(value: Int): ByteArray = byteArrayOf(
        (value and 0xFF).toByte(),
        (value shr 8 and 0xFF).toByte()
    )

    fun bytes2HexString(b: ByteArray): String {
        val ret = StringBuilder()
        for (byt in b) {
            val hex = Integer.toHexString(byt.toInt() and 0xFF)
            ret.append((if (hex.length == 1) "0$hex" else hex).uppercase(Locale.getDefault()))
        }
        return ret.toString()
    }

    fun bytes3ToInt(byte1: Byte, byte2: Byte, byte3: Byte): Int = (byteToInt(byte1) shl 16) or
            (byteToInt(byte2) shl 8) or
            (byteToInt(byte3) and 0xFF)

    fun byteToInt(b: Byte): Int = b.toInt() and 0xFF

    fun hlBytesToInt(highByte: Byte, lowByte: Byte): Int = (highByte.toInt() shl 8) or (lowByte.toInt() and 0xFF)

    fun toUnsignedInt(x: Byte): Int = x.toInt() and 0xFF
}
