/*
 * Maps integer attribute values to a font choice; fromValue returns null for any unknown value.
 */
package com.lorreto.ble.mesh.widget.fonts

enum class LorretoFontType(val value: Int) {
    System(0),
    Oppo(1),
    Google(2);

    companion object {
        fun fromValue(value: Int):LorretoFontType? = entries.find { it.value == value }
    }
}
