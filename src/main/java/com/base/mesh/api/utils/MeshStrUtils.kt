/*
 * Formats and compares MAC address strings by inserting or stripping separators.
 */
package com.base.mesh.api.utils

object MeshStrUtils {

    /**
     * Inserts a colon after every two characters except at the end: "AABBCCDDEEFF" gets colons at
     * indexes 2, 5, 8, 11 and 14, giving "AA:BB:CC:DD:EE:FF".
     */
    fun macAppendColon(srcStr: String): String {
        val stringBuffer = StringBuffer(srcStr)
        var index = 2
        while (stringBuffer.length > index && index < stringBuffer.length - 1) {
            stringBuffer.insert(index, ":")
            index += 3
        }
        return stringBuffer.toString()
    }

    fun macRemoveColon(srcStr: String): String {
        return srcStr.replace(":", "")
    }

    /**
     * If either string is empty the result is false, even when both are. Otherwise "aa-bb" matches
     * " AA:BB" after trimming, stripping ':' and '-', and ignoring case.
     */
    fun macSame(mac1: String, mac2: String): Boolean {
        if (mac1.isEmpty() || mac2.isEmpty()) {
            return false
        }
        var mac1New = mac1.trim().replace(":", "").replace("-", "")
        var mac2New = mac2.trim().replace(":", "").replace("-", "")
        return mac1New.equals(mac2New, ignoreCase = true)
    }
}
