/*
 * Reports whether the device looks like a Huawei or HarmonyOS build. It joins Android Build fields
 * into one labelled text and searches it without regard to case. isHuawei relies on getSystemStr,
 * and an exception in either is printed and replaced with false or an empty string.
 */
package com.base.mesh.api.utils

import android.os.Build
import java.util.Locale

object SystemUtils {
    private const val TAG = "SystemUtils"

    fun isHuawei(): Boolean {
        try {
            // Uppercasing with Locale.ENGLISH keeps the match the same under any device locale,
            // for example a Turkish one, so "harmonyOS" becomes "HARMONYOS".
            val systemStr = getSystemStr().uppercase(Locale.ENGLISH)
            // A match anywhere counts, so "huawei" inside the fingerprint or host also returns
            // true.
            if (systemStr.contains("HUAWEI")
                || systemStr.contains("HarmonyOS".uppercase(Locale.ENGLISH))
            ) return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun getSystemStr(): String {
        try {
            // Each field becomes a "LABEL:value" line, and a null field leaves just "LABEL:".
            val s = StringBuilder()
                .append("DISPLAY:")
                .append(Build.DISPLAY ?: "").append('\n')
                .append("BRAND:")
                .append(Build.BRAND ?: "").append('\n')
                .append("MODEL:")
                .append(Build.MODEL ?: "").append('\n')
                .append("BOARD:")
                .append(Build.BOARD ?: "").append('\n')
                .append("BOOTLOADER:")
                .append(Build.BOOTLOADER ?: "").append('\n')
                .append("DEVICE:")
                .append(Build.DEVICE ?: "").append('\n')
                .append("FINGERPRINT:")
                .append(Build.FINGERPRINT ?: "").append('\n')
                .append("HARDWARE:")
                .append(Build.HARDWARE ?: "").append('\n')
                .append("HOST:")
                .append(Build.HOST ?: "").append('\n')
                .append("ID:")
                .append(Build.ID ?: "").append('\n')
                .append("MANUFACTURER:")
                .append(Build.MANUFACTURER ?: "").append('\n')
                .toString()
            return s
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This fallback makes isHuawei return false.
        return ""
    }

    // Intentionally empty.
    fun isIja() {}
}
