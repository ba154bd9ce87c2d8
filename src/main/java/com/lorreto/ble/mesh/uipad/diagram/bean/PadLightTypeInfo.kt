/*
 * Holds a light type's name, normal and selected bitmap resources, and selection flag.
 */
package com.lorreto.ble.mesh.uipad.diagram.bean

data class PadLightTypeInfo(
    var bitmapResourceId: Int = 0,
    var selectedBitmapResourceId: Int = 0,
    var typeName: String = "",
    var isSelected: Boolean = false
)
