/*
 * Distinguishes read responses from write responses.
 */
package com.lorreto.agm

internal enum class LorretoReadWriteType(val type: Int) {
    Read(0),
    Write(1)
}
