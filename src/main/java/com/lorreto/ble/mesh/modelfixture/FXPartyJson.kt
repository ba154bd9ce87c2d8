/*
 * Speed (default 50) and saturation (default 100), stored as JSON text.
 */
package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * F-X 派对效果
 */
class FXPartyJson : Serializable {
    var speed: Int = 50
    var sat: Int = 100
}
