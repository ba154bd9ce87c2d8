/*
 * Holds a group's name, color and address; the low 14 bits of the address give the group number.
 */
package com.lorreto.sdk.model

import java.io.Serializable

class FDSGroupInfo : Serializable {
    var name: String = ""
    var color = 0
    var address = 0
    fun getGroupNum(): Int {
        return address and 0x3FFF
    }

    companion object {
        private const val serialVersionUID = -42L
    }
}
