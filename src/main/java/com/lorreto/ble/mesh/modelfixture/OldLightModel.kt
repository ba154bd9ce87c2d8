package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * Older fixtures' built-in effects: symbol is the effect number (1 based), speed its speed.
 */
class OldLightModel : Serializable {
    var symbol: Int = 1
    var speed: Int = 0
}
