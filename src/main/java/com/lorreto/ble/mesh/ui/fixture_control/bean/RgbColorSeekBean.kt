/*
 * Mutable holder pairing two resource ids with an RGB value, its maximum (255 by default) and a
 * separate display value.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

data class RgbColorSeekBean(
        var colorRes: Int = 0,
        var nameRes: Int = 0,
        var rgbValue: Int = 0,
        var maxRgbValue: Float = 255f,
        var rgbDisPlay: Int = 0
)
