package com.lorreto.ble.mesh.bean.motion

import java.io.Serializable

/**
 * Smoothness range of one pitch-axis direction, as the product catalogue gives it.
 */
class PitchAxisSmoothnessDTO : Serializable {
    var min = 0
    var max = 0
}
