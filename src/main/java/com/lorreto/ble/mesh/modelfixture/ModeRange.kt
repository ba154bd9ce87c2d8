package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * A range set for one audio-effect channel: the chosen value, the range min to max (by default
 * the colour temperature range 2700 K to 6500 K, in hundreds of kelvin) and the preset index.
 */
class ModeRange : Serializable {
    var value: Int = 0
    var min: Int = 27
    var max: Int = 65
    var index: Int = 0
}
