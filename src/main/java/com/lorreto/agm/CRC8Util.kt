package com.lorreto.agm

import com.base.mesh.api.utils.EncryptionUtils

/**
 * The check byte that ends every Lorreto command frame: CRC-8 over the bytes before it.
 */
internal object CRC8Util {
    fun getCheckCode(data: ByteArray): Byte = EncryptionUtils.getCrc8(data)
}
