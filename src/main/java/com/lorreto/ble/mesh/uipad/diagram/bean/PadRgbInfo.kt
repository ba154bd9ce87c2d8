/*
 * Holds one RGB channel's name, colour resource, display value, and value against a 255 default
 * maximum.
 */
package com.lorreto.ble.mesh.uipad.diagram.bean

import com.lorreto.ble.mesh.R

data class PadRgbInfo(
    var rgbDisPlay: Int = 0,
    var colorRes: Int = R.color.red,
    var name: String = "",
    var rgbValue: Int = 0,
    var maxRgbValue: Float = 255f,
)
