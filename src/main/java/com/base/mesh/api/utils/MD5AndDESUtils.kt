/*
 * Provides MD5 hex digests and DES encryption and decryption of strings, with ciphertext carried
 * as hex text through ByteUtils. Both DES methods build the same 8-byte key from the UTF-8 key
 * string, so a value encrypted with a key decrypts with that same key. Every method catches its
 * failures and returns an empty string instead of throwing.
 */
package com.base.mesh.api.utils

import android.annotation.SuppressLint

import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlin.math.min

@SuppressLint("GetInstance")
object MD5AndDESUtils {
    /**
     * Hashes the UTF-8 bytes of str and hex-encodes the 16-byte digest; on any exception it
     * returns an empty string.
     */
    fun md5ToHexStr(str: String): String {
        try {
            val md = MessageDigest.getInstance("md5")
            val output = md.digest(str.toByteArray(StandardCharsets.UTF_8))
            return ByteUtils.toHexString(output)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取DES加密后的十六进制字符串
     */
    fun encryptByDES(key: String, content: String): String {
        val keyByte: ByteArray
        try {
            keyByte = key.toByteArray(StandardCharsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            return ""
        }
        val keyBytes = ByteArray(8)
        // A 10-byte key keeps only its first 8 bytes, while a 3-byte key is followed by 5 zero
        // bytes.
        System.arraycopy(keyByte, 0, keyBytes, 0, min(keyByte.size, keyBytes.size))
        try {
            val dks = SecretKeySpec(keyBytes, "DES")
            // The bare "DES" transformation takes the provider's default mode and padding;
            // decryptByDES uses the same string, so the two match.
            val cipher = Cipher.getInstance("DES")
            cipher.init(Cipher.ENCRYPT_MODE, dks)
            val data = content.toByteArray(StandardCharsets.UTF_8)
            // 加密模式最后一块一定要调用 doFinal 方法，即使加密的明文数据为空时也要
            // 做加密并填充一个块
            val cipherData = cipher.doFinal(data)
            return ByteUtils.toHexString(cipherData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取DES解密后的字符串
     */
    fun decryptByDES(key: String, cipherText: String): String {
        val keyByte: ByteArray
        try {
            keyByte = key.toByteArray(StandardCharsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            return ""
        }
        val keyBytes = ByteArray(8)
        // DES 密钥长度为 8，取 key 的前 8 个字节，不足补 0
        System.arraycopy(keyByte, 0, keyBytes, 0, min(keyByte.size, keyBytes.size))
        try {
            val dks = SecretKeySpec(keyBytes, "DES")
            val cipher = Cipher.getInstance("DES")
            cipher.init(Cipher.DECRYPT_MODE, dks)
            // Any exception from the hex conversion or from doFinal is caught below and yields an
            // empty string.
            val decryptData = cipher.doFinal(ByteUtils.hexStringToBytes(cipherText))
            return String(decryptData, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
