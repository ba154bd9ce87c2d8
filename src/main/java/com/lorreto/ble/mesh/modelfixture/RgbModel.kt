package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * RGB mode channels. type 0 is RGBW, 1 RGBCCT (white and warmwhite), 2 RGBACL (orange, cyan and
 * greengrass); rgbDisPlay is the fixture's display version of the channel values.
 */
class RgbModel : Serializable {
    var type: Int = 0
    var rgbDisPlay: Int = 0
    var red: Int = 0
    var green: Int = 0
    var blue: Int = 0
    var white: Int = 0
    var warmwhite: Int = 0
    var orange: Int = 0
    var cyan: Int = 0
    var greengrass: Int = 0
}
