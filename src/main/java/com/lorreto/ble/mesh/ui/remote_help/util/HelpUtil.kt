/*
 * Splits comma-separated text into a list of strings, with a variant that also passes each piece
 * through colonMacAddr.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.mesh.ktx.colonMacAddr

object HelpUtil {
    fun stringInDot2Array(dotString: String): MutableList<String> {
        return dotString.split(",") as MutableList<String>
    }

    fun stringInDot2ArrayForMacAddress(dotMacAddressStr: String): MutableList<String> {
        return dotMacAddressStr.split(",").map { it.colonMacAddr() } as MutableList<String>
    }
}
