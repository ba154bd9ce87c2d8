/*
 * Computes a one-byte checksum as the bitwise inverse of the low 8 bits of a byte sum, in two
 * equivalent forms, and splits strings into fixed-size pieces.
 */
package com.lorreto.ble.mesh.util2

import kotlin.experimental.inv

object CalculateUtil {
   fun onSumAndInverse(orderData: ByteArray): Byte {
      // Bytes add as signed values and only the low 8 bits survive toByte: 0x80 + 0x80 = -256,
      // giving 0, inverted to 0xFF (-1).
      return orderData.map { it.toInt() }.sum().toByte().inv()
   }
   fun onSumAndInverse2(orderData: ByteArray): Byte {
      var byteSum = 0
      orderData.forEach { byte -> byteSum += byte }
      val byteSumInt = byteSum.toByte()
      return byteSumInt.inv()
   }
   fun splitString(input: String, splitSize: Int = 2): List<String> {
      // The last piece may be shorter, so "A1B2C" gives "A1", "B2", "C"; splitSize must be
      // positive.
      return input.chunked(splitSize)
   }
}
