/*
 * Converts audio sample data between byte, short, float and double arrays, and between byte arrays
 * and streams. The object holds no state, and each function works on its own. Byte order differs
 * from one function to the next: toShortArray reads little-endian. toByteArray,
 * shortArrayFromBytes and the ByteBuffer readers use big-endian. Input lengths that are not a
 * whole multiple of the element size have their trailing bytes dropped.
 */
package com.lorreto.ble.mesh.ui.spectrogram

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

object FFtCoverUtil {

    fun onDoubleArray2FloatList(bandsData: DoubleArray): List<Float> {
        // Each Double is narrowed to Float, so values lose precision beyond Float's range or
        // digits.
        val floatsList = ArrayList<Float>(bandsData.size)
        for (value in bandsData) {
            floatsList.add(value.toFloat())
        }
        return floatsList
    }

    // 将字节数组转换为short数组，小端的，大端字节要先反转一下  读取PCM裸流的时候用这个可以
    fun toShortArray(src: ByteArray): ShortArray {
        // An odd trailing byte is ignored, so 5 bytes give 2 shorts.
        val count = src.size shr 1
        val dst = ShortArray(count)
        for (i in 0 until count) {
            val firstByte = src[2 * i].toInt() and 0xff // 注意要先取 && 0XFF 才能保证第一个字节是正确的
            val secondByte = src[2 * i + 1].toInt() and 0xff // 取第二个字节
            // 与0xFF屏蔽符号位拓展，避免字节大于0x7F时高位补1
            val result = firstByte or (secondByte shl 8)
            // For example, bytes 0x34, 0x12 give 0x1234, and 0xFF, 0xFF give -1.
            dst[i] = result.toShort()
        }
        return dst
    }

    // 将short数组转换为字节数组，大端的（高字节在前）
    fun toByteArray(src: ShortArray): ByteArray {
        val count = src.size
        val dest = ByteArray(count shl 1)
        for (i in 0 until count) {
            // For example, 0x1234 becomes bytes 0x12 then 0x34.
            dest[i * 2] = (src[i].toInt() shr 8 and 0xFF).toByte()
            dest[i * 2 + 1] = (src[i].toInt() and 0xFF).toByte()
        }
        return dest
    }

    // 将一个ByteArray 数组的前一半转为 DoubleArray
    fun byteArray2doubleArray(bytes: ByteArray): DoubleArray {
        // 结果长度为ByteArray大小的一半
        val doubleArray = DoubleArray(bytes.size / 2)
        for (i in doubleArray.indices) {
            // 将每个字节转换为Double，减去128后除以128
            val `val` = (bytes[i].toInt() and 0xFF).toDouble()
            val normalizedVal = (`val` - 128.0) / 128.0
            doubleArray[i] = normalizedVal
        }
        return doubleArray
    }


    /**
     * 将byte数组转换成输入流
     */
    fun byte2InputStream(bytes: ByteArray?): InputStream {
        return ByteArrayInputStream(bytes)
    }

    /**
     * 将inputStream转化成byte数组
     * @param inputStream
     * @return
     * @throws IOException
     */
    @Throws(IOException::class)
    fun inputStream2byte(inputStream: InputStream): ByteArray {
        val bop = ByteArrayOutputStream()
        val buffer = ByteArray(100)
        var len = 0
        // read returns -1 at end of stream, which ends the loop. The stream is not closed here, so
        // closing it stays with the caller.
        while (inputStream.read(buffer, 0, buffer.size).also { len = it } > 0) {
            bop.write(buffer, 0, len)
        }
        return bop.toByteArray()
    }

    /**
     * size must be even and no larger than bytes.size. An odd size reads bytes[size] and writes
     * past the end of shorts.
     */
    fun shortArrayFromBytes(bytes: ByteArray, size: Int): ShortArray {
        val shorts = ShortArray(size / 2)
        for (i in 0 until size step 2) {
            // Big-endian: the first byte keeps its sign as the high byte, so 0x80, 0x00 gives
            // -32768.
            shorts[i / 2] = ((bytes[i].toInt() shl 8) or (bytes[i + 1].toInt() and 0xFF)).toShort()
        }
        return shorts
    }

    fun onDoubleArray2FloatArray(arr: DoubleArray): FloatArray {
        val floatArray = FloatArray(arr.size)
        for (i in floatArray.indices) {
            floatArray[i] = arr[i].toFloat()
        }
        return floatArray
    }

    /**
     * 将byte数组转换为double数组，每8个字节一个double
     */
    fun byteArray2DoubleArray(byteArray: ByteArray): DoubleArray {
        val doubleArray = DoubleArray(byteArray.size / 8)
        // ByteBuffer.wrap defaults to big-endian order. Bytes left over after the last full 8 are
        // ignored.
        val byteBuffer = ByteBuffer.wrap(byteArray)
        for (i in doubleArray.indices) {
            doubleArray[i] = byteBuffer.getDouble()
        }
        return doubleArray
    }

    fun byteArray2FloatArray(byteArray: ByteArray): FloatArray {
        val floatArray = FloatArray(byteArray.size / 4)
        // Same big-endian reading as above, 4 bytes per Float. A remainder of 1 to 3 bytes is
        // ignored.
        val byteBuffer = ByteBuffer.wrap(byteArray)
        for (i in floatArray.indices) {
            floatArray[i] = byteBuffer.getFloat()
        }
        return floatArray
    }

    fun getNumberAfterPointOne(number:Double):Int{
        // Returns the third digit after the decimal point. For example, 1.2345 becomes 1234.5 % 10
        // = 4.5, then 4. Negative input gives a negative digit, and floating-point rounding can
        // shift the digit by one.
        return (number * 1000 % 10 ).toInt()
    }

}
