package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * F-X 警车效果: mode is the pattern index (shown one higher), color the colour pair index.
 */
class FXPatrolWagonJson : Serializable {
    var mode: Int = 0
    var color: Int = 0
    var speed: Int = 50
}
