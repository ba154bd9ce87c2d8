/*
 * Lists the element type codes used in the diagram config and maps a raw int back to its entry, or
 * to null when none matches.
 */
package com.lorreto.ble.mesh.ui.diagrams.data

enum class ElementType(val value: Int) {
    RealLight(0),
    SCENE(1),
    PROP(2),
    CHARACTER(3),
    LIGHTING(4),
    ACCESSORY(5),
    CAMERA(6),
    RealAccessory(7);

    companion object {
        fun fromInt(value: Int) = ElementType.entries.firstOrNull { it.value == value }
    }
}
